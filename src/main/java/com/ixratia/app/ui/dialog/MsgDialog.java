/*
 * Shows message dialogs in several layouts through one lazily created AlertDialog per instance: a
 * message with cancel and action buttons, a titled message with an image, a delete or network
 * confirmation, a single-button notice, and a prompt with a close icon. Every show method follows
 * the same path: return for a null or finishing Activity context, create the dialog once, drop the
 * request if it is already showing, show it, then inflate or reuse the cached content view and
 * fill its children. All methods share the content view and its DialogViews holder. A method
 * re-inflates only when the cached holder lacks the view it keys on, so text, visibility and
 * listeners set by an earlier call stay on reused views unless overwritten. Left buttons and the
 * close icon dismiss the dialog; the caller's listener goes on the right button, and clicking it
 * closes nothing unless the listener calls dismiss().
 */
package com.ixratia.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.R;

/**
 * Inflation passes a null parent because the view is handed to the dialog window afterwards, which
 * is what this lint suppression covers.
 */
@SuppressLint("InflateParams")
public class MsgDialog {

    /**
     * Values for the type argument of the seven-argument show(). Any other value fills title,
     * image and message but leaves the right button and top message as the cached view last had
     * them.
     */
    public static final int TYPE_MSG_HIGHLIGHT  = 1;
    public static final int TYPE_MSG_HIDE_BUTTON = 2;
    /**
     * Values for the type argument of showDeleteDialog(), choosing which id the action button is
     * given.
     */
    public static int DELETE_TYPE=0;
    public static int NETWORK_TYPE=1;
    /**
     * Created on first use and kept for the instance's lifetime, so every show call shares one
     * window and one showing state.
     */
    private Dialog dialog;
    private Context context;
    /**
     * Holder for the current contentView's children; it is also stored as the view's tag, which is
     * how later calls read it back.
     */
    private DialogViews viewHolder;
    private View contentView;

    /**
     * Only stored; nothing is built until a show method runs, and a null context makes every show
     * method a no-op.
     */
    public MsgDialog(Context context) {
        this.context = context;
    }

    /**
     * Can be called before any show or twice in a row; the dialog object is kept so the next show
     * reuses it.
     */
    public void dismiss() {
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns false when no show method has created the dialog yet.
     */
    public boolean isShowing(){
        if(dialog!=null&&dialog.isShowing()){
            return true;
        }
        return false;
    }

    /**
     * Message with a dismissing left button and the caller's listener on the right button. The
     * right button's label is not set here, so it keeps the layout's text or an earlier call's
     * text.
     */
    public void show(String msg, final View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        // A finishing Activity's window is being torn down, so the request is dropped instead of
        // showing on it.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.Transparent).create();
        }
        // A second request while the dialog is visible is ignored, including its new text and
        // listener.
        if (dialog.isShowing()) {
            return;
        }
        // Showing first lets the AlertDialog create its window and install its own layout, which
        // setContentView below then replaces with the custom view.
        dialog.show();

        // Inflated again only when the cached view lacks a title. The holder is stored as the
        // view's tag so later calls can find the same child views again.
        if (contentView == null || ((DialogViews) contentView.getTag()).title == null) {
            viewHolder = new DialogViews();
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_msg, null);
            viewHolder.title = contentView.findViewById(R.id.msg_title);
            viewHolder.image = contentView.findViewById(R.id.msg_img);
            viewHolder.content = contentView.findViewById(R.id.msg_content);
            viewHolder.leftButton = contentView.findViewById(R.id.msg_left);
            viewHolder.rightButton = contentView.findViewById(R.id.msg_right);
            viewHolder.contentTop = contentView.findViewById(R.id.msg_content_top);

            contentView.setTag(viewHolder);
        } else {
            viewHolder = (DialogViews) contentView.getTag();
        }

        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setContentView(contentView);

        // Reset explicitly because the cached view may still carry a title, image or top message
        // from the seven-argument show().
        viewHolder.title.setVisibility(View.GONE);
        viewHolder.image.setVisibility(View.GONE);
        viewHolder.content.setText(msg);
        viewHolder.content.setVisibility(View.VISIBLE);
        // Guarded because findViewById returns null when the inflated layout has no view with that
        // id.
        if (viewHolder.contentTop != null) viewHolder.contentTop.setVisibility(View.GONE);
        viewHolder.leftButton.setVisibility(View.VISIBLE);

        // Cancel only closes the dialog; the instance and its cached view stay for the next call.
        viewHolder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.rightButton.setOnClickListener(listener);
    }

    /**
     * Confirmation with a cancel button and an action button labelled text; msg fills the body and
     * type picks the action button's id.
     */
    public void showDeleteDialog(final View.OnClickListener listener,String msg,String text,int type) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.Transparent).create();
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();

        // Inflates only when nothing is cached yet. The holder filled here has just the two
        // buttons and the body, so its title stays null and the title-keyed methods re-inflate
        // their own layout after it.
        if (contentView == null) {
            viewHolder = new DialogViews();
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_delete, null);
            viewHolder.leftButton = contentView.findViewById(R.id.dialog_cancel);
            viewHolder.rightButton = contentView.findViewById(R.id.dialog_action);
            viewHolder.content = contentView.findViewById(R.id.msg_content);

            contentView.setTag(viewHolder);
        } else {
            viewHolder = (DialogViews) contentView.getTag();
        }

        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setContentView(contentView);
        viewHolder.content.setText(msg);
        viewHolder.rightButton.setText(text);
        // The listener sees the new id as v.getId() on the clicked button; for example, type 1
        // gives dialog_action_network. Any other type leaves the id as it was, which on a reused
        // view may be the one a previous call set.
        if (type==DELETE_TYPE){
            viewHolder.rightButton.setId(R.id.dialog_action_delete);
        }else if (type==NETWORK_TYPE){
            viewHolder.rightButton.setId(R.id.dialog_action_network);
        }

        viewHolder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.rightButton.setOnClickListener(listener);
    }

    /**
     * Passes an empty title, which the four-argument version hides.
     */
    public void showSimpleDialog(String msg, String buttonText, final View.OnClickListener listener) {
        showSimpleDialog("", msg, buttonText, listener);
    }

    /**
     * Single-button notice: the left button is hidden, so the right button carrying the caller's
     * listener is the only button shown.
     */
    public void showSimpleDialog(String title, String msg, String buttonText, final View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.Transparent).create();
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();

        // Inflates dialog_msg_simple but keys on the title view just as the dialog_msg methods do,
        // so whichever of those layouts is cached with a title gets reused.
        if (contentView == null || ((DialogViews) contentView.getTag()).title == null) {
            viewHolder = new DialogViews();
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_msg_simple, null);
            viewHolder.title = contentView.findViewById(R.id.msg_title);
            viewHolder.image = contentView.findViewById(R.id.msg_img);
            viewHolder.content = contentView.findViewById(R.id.msg_content);
            viewHolder.leftButton = contentView.findViewById(R.id.msg_left);
            viewHolder.rightButton = contentView.findViewById(R.id.msg_right);
            viewHolder.contentTop = contentView.findViewById(R.id.msg_content_top);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (DialogViews) contentView.getTag();
        }

        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setContentView(contentView);

        // TextUtils.isEmpty treats null and "" alike, so both hide the title.
        if (TextUtils.isEmpty(title)) {
            viewHolder.title.setVisibility(View.GONE);
        } else {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.title.setText(title);
        }
        viewHolder.image.setVisibility(View.GONE);
        viewHolder.content.setText(msg);
        viewHolder.leftButton.setVisibility(View.GONE);
        viewHolder.rightButton.setText(buttonText);
        viewHolder.rightButton.setOnClickListener(listener);
    }

    /**
     * Passes null as the right button text; with TYPE_MSG_HIGHLIGHT that hides the right button,
     * since isEmpty(null) is true.
     */
    public void show(String title, String msg, String leftButton, int imgRes, final View.OnClickListener listener, int type) {
        show(title, msg, leftButton, null, imgRes, listener, type);
    }

    /**
     * Titled message with an image. leftButton is the left label, rightButton is the right label
     * used only by the two known types, and imgRes is a drawable id applied only when positive.
     */
    public void show(String title, String msg, String leftButton, String rightButton, int imgRes,
            final View.OnClickListener listener, int type) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.Transparent).create();
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();

        if (contentView == null || ((DialogViews) contentView.getTag()).title == null) {
            viewHolder = new DialogViews();
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_msg, null);
            viewHolder.title = contentView.findViewById(R.id.msg_title);
            viewHolder.image = contentView.findViewById(R.id.msg_img);
            viewHolder.content = contentView.findViewById(R.id.msg_content);
            viewHolder.leftButton = contentView.findViewById(R.id.msg_left);
            viewHolder.rightButton = contentView.findViewById(R.id.msg_right);
            viewHolder.contentTop = contentView.findViewById(R.id.msg_content_top);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (DialogViews) contentView.getTag();
        }

        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setContentView(contentView);

        viewHolder.title.setText(title);
        viewHolder.title.setVisibility(View.VISIBLE);
        viewHolder.image.setVisibility(View.VISIBLE);
        viewHolder.content.setText(msg);
        viewHolder.leftButton.setText(leftButton);
        // A zero or negative imgRes keeps whatever drawable the image view already shows.
        if (imgRes > 0) viewHolder.image.setImageResource(imgRes);

        viewHolder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Both types move msg into the top text view and attach the listener to the right button.
        // They differ in how the body is hidden and whether the image stays.
        if (type == TYPE_MSG_HIGHLIGHT) {
            viewHolder.contentTop.setText(msg);
            viewHolder.contentTop.setVisibility(View.VISIBLE);
            viewHolder.content.setVisibility(View.GONE);

            viewHolder.rightButton.setText(rightButton);
            // For example, rightButton "OK" shows the button, while null or "" hides it.
            viewHolder.rightButton.setVisibility(TextUtils.isEmpty(rightButton) ? View.GONE : View.VISIBLE);
            viewHolder.rightButton.setOnClickListener(listener);

            // The color is only ever set here and stays on the reused button for later calls.
            viewHolder.rightButton.setTextColor(context.getResources().getColor(R.color.c_262A2F));
        } else if (type == TYPE_MSG_HIDE_BUTTON) {
            viewHolder.contentTop.setText(msg);
            viewHolder.contentTop.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the body's space in the layout, unlike the GONE used for
            // TYPE_MSG_HIGHLIGHT.
            viewHolder.content.setVisibility(View.INVISIBLE);
            viewHolder.rightButton.setText(rightButton);
            viewHolder.rightButton.setOnClickListener(listener);
            viewHolder.image.setVisibility(View.GONE);
        }
    }

    /**
     * Prompt with a close icon, a picture and one button; msg becomes the button label, not body
     * text.
     */
    public void show(String msg, int imgRes, final View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.Transparent).create();
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();

        // Keyed on the close icon, the only holder field this layout fills that every other layout
        // leaves null.
        if (contentView == null || ((DialogViews) contentView.getTag()).closeImage == null) {
            viewHolder = new DialogViews();
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_open_push, null);
            viewHolder.closeImage = contentView.findViewById(R.id.iv_close);
            viewHolder.image = contentView.findViewById(R.id.iv_content);
            viewHolder.rightButton = contentView.findViewById(R.id.tv_open_push);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (DialogViews) contentView.getTag();
        }

        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setContentView(contentView);

        viewHolder.rightButton.setText(msg);
        if (imgRes > 0) viewHolder.image.setImageResource(imgRes);
        viewHolder.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.rightButton.setOnClickListener(listener);
    }

    /**
     * Works like show(msg, listener) but also sets the right button's label.
     */
    public void show(String msg, String buttonText, final View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }

        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.Transparent).create();
        }
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();

        if (contentView == null || ((DialogViews) contentView.getTag()).title == null) {
            viewHolder = new DialogViews();
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_msg, null);
            viewHolder.title = contentView.findViewById(R.id.msg_title);
            viewHolder.image = contentView.findViewById(R.id.msg_img);
            viewHolder.content = contentView.findViewById(R.id.msg_content);
            viewHolder.leftButton = contentView.findViewById(R.id.msg_left);
            viewHolder.rightButton = contentView.findViewById(R.id.msg_right);
            viewHolder.contentTop = contentView.findViewById(R.id.msg_content_top);

            contentView.setTag(viewHolder);
        } else {
            viewHolder = (DialogViews) contentView.getTag();
        }

        final Window dialogWindow = dialog.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setContentView(contentView);

        viewHolder.title.setVisibility(View.GONE);
        viewHolder.image.setVisibility(View.GONE);
        viewHolder.content.setText(msg);
        viewHolder.content.setVisibility(View.VISIBLE);
        viewHolder.contentTop.setVisibility(View.GONE);
        viewHolder.leftButton.setVisibility(View.VISIBLE);

        viewHolder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.rightButton.setText(buttonText);
        viewHolder.rightButton.setOnClickListener(listener);
    }

    /**
     * One holder type serves all layouts; each layout fills only the fields it uses, and a null
     * title or closeImage is how the show methods tell which layout is cached.
     */
    private static class DialogViews {
        TextView leftButton;
        TextView rightButton;
        TextView title;
        TextView contentTop;
        TextView content;
        ImageView image;
        ImageView closeImage;
    }
}
