package com.ixratia.app.module.tabHome.newsLatest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import com.ixratia.app.R;
import com.ixratia.app.entity.OrgInfo;
import com.ixratia.app.utils.BitmapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Shows an organisation's name and round avatar. Callers get onBindReady once the avatar has been
 * drawn or has failed to load.
 */
public class ShareNewsFlashORGView extends RelativeLayout {

    private TextView nameView;
    private ImageView avatarView;
    private Context context;

    public interface BindReadyListener {

        void onBindReady();

    }

    public ShareNewsFlashORGView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The name is set at once. Readiness is reported only after the avatar load finishes.
     */
    public void bind(OrgInfo data, BindReadyListener bindReadyListener) {
        nameView.setText(data.getName());
        loadAvatar(data.getAvatar(), bindReadyListener);
    }

    private void initViews(Context context) {
        // Inflating with this as root adds the layout's views as children of this RelativeLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.ugc_share_qr_layout, this);
        nameView = (TextView) rootView.findViewById(R.id.name);
        avatarView = (ImageView) rootView.findViewById(R.id.author_header_img);
        this.context = context;
    }

    public ShareNewsFlashORGView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShareNewsFlashORGView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void loadAvatar(String url, BindReadyListener bindReadyListener) {
        // onBindReady is called when the load succeeds and also when it fails,
        // so anyone waiting on it always gets a signal.
        Glide.with(getContext()).load(url).asBitmap().dontAnimate().into(new SimpleTarget<Bitmap>() {
            @Override public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                bindReadyListener.onBindReady();
            }

            @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Logger.d(resource.getWidth() + ", " + resource.getHeight());
                // The avatar is cropped to a circle before it is shown.
                resource = BitmapUtils.getCirleBitmap(resource);
                avatarView.setImageBitmap(resource);
                bindReadyListener.onBindReady();
            }
        });
    }
}
