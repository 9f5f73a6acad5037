/*
 * Shows a good and a bad vote toggle as two TextViews from an inflated layout; each text is a
 * two-character prefix followed by a count. Clicks on each button are throttled to one per 500 ms.
 * Each click moves the single state among none, good and bad, restyles both buttons through
 * setState, adjusts the shown counts and then notifies the listener. At most one button is
 * selected at a time, so choosing one side while the other is selected takes a vote off the other
 * side.
 */
package com.ixratia.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class ToggleVoteButton extends LinearLayout {

    public static final int STATE_NONE = 0;
    public static final int STATE_GOOD = 1;
    public static final int STATE_BAD = 2;

    private TextView goodBtn,badBtn;

    /**
     * This field is public and writable, but only setState also restyles the buttons;
     * onButtonClick reads it to choose the transition.
     */
    public int state = STATE_NONE; //states: 0, normal; 1, good; 2, bad

    OnToggleClickListener toggleListener;

    public interface  OnToggleClickListener{
        /**
         * show is true when view has just become the selected button and false when it was
         * deselected.
         */
        void toggle(View view,boolean show);
    }

    public ToggleVoteButton(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        View group = LayoutInflater.from(context).inflate(R.layout.toggle_vote_layout, this);
        badBtn = (TextView) group.findViewById(R.id.bad_vote_btn);
        goodBtn = (TextView)group.findViewById(R.id.good_vote_btn);
        // After passing one click on, throttleFirst drops further clicks for 500 ms, so a double
        // tap counts only once.
        RxView.clicks(goodBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> onButtonClick(goodBtn));
        RxView.clicks(badBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> onButtonClick(badBtn));
    }

    /**
     * When set is true, the button gets white text with the select icon and solid background
     * drawables; when false, it gets the coloured text and the normal drawables.
     */
    private void setBadBtnSkin(boolean set){
        Drawable normalDrawable = getResources().getDrawable(R.drawable.bad_normal);
        Drawable selectDrawable = getResources().getDrawable(R.drawable.bad_select);
        badBtn.setTextColor(set ? Color.WHITE : getResources().getColor(R.color.color_3D9400));
        setCompoundDrawable(set?selectDrawable:normalDrawable ,badBtn);
        badBtn.setBackground(set?getResources().getDrawable(R.drawable.toggle_vote_solid_green_conner):getResources().getDrawable(R.drawable.toggle_vote_green_conner));
    }


    private void setGoodBtnSkin(boolean set){
        Drawable normalGoodDrawable = getResources().getDrawable(R.drawable.good_normal);
        Drawable selectGoodDrawable = getResources().getDrawable(R.drawable.good_select);

        goodBtn.setTextColor(set ? Color.WHITE : getResources().getColor(R.color.color_F76A6A));
        setCompoundDrawable(set?selectGoodDrawable:normalGoodDrawable,goodBtn);
        goodBtn.setBackground(set?getResources().getDrawable(R.drawable.toggle_vote_solid_red_conner):getResources().getDrawable(R.drawable.toggle_vote_red_conner));
    }

    public TextView getBadBtn(){
        return badBtn;
    }

    public TextView getGoodBtn(){

        return goodBtn;
    }

    public void setOnToggleClickListener(OnToggleClickListener listener){
        toggleListener = listener;
    }


    /**
     * Every call restyles both buttons; a value outside the three states is stored but changes no
     * styling.
     */
    public void setState(int state){
        this.state = state;
        switch (state) {
            case STATE_NONE:
                setGoodBtnSkin(false);
                setBadBtnSkin(false);
                break;
            case STATE_GOOD:
                setGoodBtnSkin(true);
                setBadBtnSkin(false);
                break;
            case STATE_BAD:
                setGoodBtnSkin(false);
                setBadBtnSkin(true);
                break;
        }
    }


    public ToggleVoteButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ToggleVoteButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void updateVoteCount(boolean add,TextView funView){
        // The text needs at least two characters, because substring runs outside the try. For the
        // text ab7, the prefix is ab and the count is 7, so adding gives ab8; a count that fails
        // to parse, such as an empty remainder, is taken as 0.
        String originText = funView.getText().toString();
        String numStr = originText.substring(2,originText.length());
        String preffix = originText.substring(0,2);
        int num =0;
        try {
            num  =  Integer.parseInt(numStr);
        }catch (Exception e){
        }
        if (add) {
            funView.setText(preffix + (num+1));
        } else {
            //当前计数为1  需要变更为0的时候
            if (num == 1) {
                // Decrementing from 1 shows the prefix alone instead of a 0.
                funView.setText(preffix+"");
            } else {
                funView.setText(preffix + (num-1));
            }
        }
    }

    private void onButtonClick(View view){
        // With no listener set, clicks are ignored: the state and counts stay unchanged.
        if(toggleListener!=null){
            switch (view.getId()){
                case R.id.bad_vote_btn:
                    switch (state){
                        case STATE_NONE:
                            //不显示
                            setState(STATE_BAD);
                            //计数加一
                            updateVoteCount(true,badBtn);
                            toggleListener.toggle(badBtn,true);
                            break;

                        // Switching from good to bad moves one vote, taking one from good and
                        // adding one to bad.
                        case STATE_GOOD:
                            //隐藏good
                            setState(STATE_BAD);
                            //good 计数-1
                            updateVoteCount(false,goodBtn);
                            //bad 计数+1
                            updateVoteCount(true,badBtn);
                            toggleListener.toggle(badBtn,true);
                            break;

                        case STATE_BAD:
                            //隐藏
                            setState(STATE_NONE);
                            //计数-1
                            updateVoteCount(false,badBtn);
                            toggleListener.toggle(badBtn,false);
                            break;
                    }
                    break;

                case R.id.good_vote_btn:
                    switch (state){
                        case STATE_NONE:
                            //不显示
                            setState(STATE_GOOD);
                            //计数加一
                            updateVoteCount(true,goodBtn);
                            toggleListener.toggle(goodBtn,true);
                            break;

                        case STATE_GOOD:
                            //隐藏good
                            setState(STATE_NONE);
                            //good 计数-1
                            updateVoteCount(false,goodBtn);
                            toggleListener.toggle(goodBtn,false);
                            break;

                        // This mirrors the bad-button case: bad loses one vote, good gains one,
                        // and the listener gets the good button with show true.
                        case STATE_BAD:
                            //隐藏
                            setState(STATE_GOOD);
                            //计数-1
                            updateVoteCount(false,badBtn);
                            updateVoteCount(true,goodBtn);
                            toggleListener.toggle(goodBtn,true);
                            break;
                    }
                    break;
            }
        }
    }


    private void  setCompoundDrawable(Drawable drawable,TextView textView){
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are first set
        // to its minimum size; the drawable goes on the left and the other three positions are
        // cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

}
