/*
 * Renders one day cell by inflating a title, a status icon and a score text into itself, starting
 * with a grey look and a corner background. Callers restyle it with setDetail, or with
 * setDetailWithoutBg, which first removes the background. Both pick icons and colours from whether
 * the day is completed and whether the cell is a combined one, and both prefix the score with a
 * plus sign. setCombineStyle and setDayTitle change only the icon or only the title text.
 */
package com.ixratia.app.module.userCredits.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.app.R;
import com.ixratia.app.utils.ResourceUtils;

public class SignDayLayout extends LinearLayout {

    private LinearLayout root;
    private TextView dayTitle;
    private ImageView statusIcon;
    private TextView scoreText;

    /**
     * Only the constructor that takes an attribute set exists, so the view is built by XML
     * inflation or with an explicit AttributeSet.
     */
    public SignDayLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the returned view is this layout itself, and the lookups below
        // search the inflated children.
        View view = inflater.inflate(R.layout.view_user_sign_day_item, this, true);
        root = (LinearLayout) view.findViewById(R.id.user_sign_root);
        dayTitle = (TextView) view.findViewById(R.id.user_sign_day_title);
        statusIcon = (ImageView) view.findViewById(R.id.user_sign_day_status);
        scoreText = (TextView) view.findViewById(R.id.user_sign_day_score);

        // This default look lasts until a styling call: the corner background, a small grey star,
        // and a grey title and score.
        root.setBackgroundResource(R.drawable.user_sign_day_default_corner_bg);
        statusIcon.setImageResource(R.drawable.ic_integral_star_grey_small);
        dayTitle.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
        scoreText.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
    }

    /**
     * Swaps only the icon between the gold and the grey combined star; the width and the text
     * colours are left as they are.
     */
    public void setCombineStyle(boolean todayIn) {
        if (todayIn) {
            statusIcon.setImageResource(R.drawable.ic_integral_gold_star_combine);
        } else {
            statusIcon.setImageResource(R.drawable.ic_integral_grey_star_combine);
        }
    }

    public void setDayTitle(String text) {
        // Null or empty text is ignored, and the previous title stays in place.
        if (!TextUtils.isEmpty(text)) {
            dayTitle.setText(text);
        }
    }

    public void setDetail(boolean completed, boolean combine, String consecutive_score) {

        // Combined cells widen the icon to ResourceUtils.dp(44); only this branch touches the
        // width, and the plain branch does not set it back.
        if (combine) {
            LinearLayout.LayoutParams lps = (LayoutParams) statusIcon.getLayoutParams();
            lps.width = ResourceUtils.dp(44);
            statusIcon.setLayoutParams(lps);
            // In the combined case only the icon and the score colour change, and the title keeps
            // whatever colour it had before.
            if (completed) {
                statusIcon.setImageResource(R.drawable.ic_integral_gold_star_combine);
                scoreText.setTextColor(ResourceUtils.getColor(R.color.color_F95355));
            } else {
                statusIcon.setImageResource(R.drawable.ic_integral_grey_star_combine);
                scoreText.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
            }
        } else {
            // A completed plain cell colours both the title and the score with color_D3A468; an
            // incomplete one returns both to the default grey.
            if (completed) {
                statusIcon.setImageResource(R.drawable.ic_integral_star_gold_small);
                dayTitle.setTextColor(ResourceUtils.getColor(R.color.color_D3A468));
                scoreText.setTextColor(ResourceUtils.getColor(R.color.color_D3A468));
            } else {
                statusIcon.setImageResource(R.drawable.ic_integral_star_grey_small);
                dayTitle.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
                scoreText.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
            }
        }
        // The score is shown with a plus prefix, e.g. "10" becomes "+10"; null or empty input
        // keeps the previous score text.
        if (!TextUtils.isEmpty(consecutive_score)) {
            scoreText.setText("+" + consecutive_score);
        }
    }

    public void setDetailWithoutBg(boolean completed, boolean combine, String consecutive_score) {
        // The root background is cleared first, so this variant never shows the corner background
        // set in initView.
        setNullBackgourd();
        if (combine) {
            // Combined cells get a fixed title text and the gift background, which override any
            // earlier setDayTitle value.
            dayTitle.setText("奖励");
            dayTitle.setBackgroundResource(R.drawable.user_sign_gift_bg);
            LinearLayout.LayoutParams lps = (LayoutParams) statusIcon.getLayoutParams();
            lps.width = ResourceUtils.dp(44);
            statusIcon.setLayoutParams(lps);
            dayTitle.setTextColor(ResourceUtils.getColor(R.color.color_CB8700));
            if (completed){
                statusIcon.setImageResource(R.drawable.ic_integral_gold_star_combine);
                scoreText.setTextColor(ResourceUtils.getColor(R.color.color_F95355));
            }else {
                statusIcon.setImageResource(R.drawable.ic_integral_grey_star_combine);
                scoreText.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
            }
        }else {
            // Unlike setDetail, a completed plain cell keeps a grey title and colours only the
            // score, with color_F95355.
            if (completed) {
                statusIcon.setImageResource(R.drawable.ic_integral_star_gold_small);
                dayTitle.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
                scoreText.setTextColor(ResourceUtils.getColor(R.color.color_F95355));
            } else {
                statusIcon.setImageResource(R.drawable.ic_integral_star_grey_small);
                dayTitle.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
                scoreText.setTextColor(ResourceUtils.getColor(R.color.color_999CA0));
            }
        }

        if (!TextUtils.isEmpty(consecutive_score)) {
            scoreText.setText("+" + consecutive_score);
        }
    }


    /**
     * Removes the root background drawable entirely, rather than changing it to another resource.
     */
    public void setNullBackgourd() {
        root.setBackground(null);
    }
}
