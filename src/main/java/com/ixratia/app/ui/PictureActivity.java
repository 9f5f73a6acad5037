/*
 * Shows a bottom sheet for taking a photo or picking one from the gallery, and can pass the result
 * through a square crop. It returns the path of the saved file to the caller. Clicks start the
 * camera (after the permission request) or the gallery, and onActivityResult moves the chain along
 * by request code: capture or pick, then crop if enabled, then scale and return. photoPath and
 * cameraUri carry state between these steps and are saved in onSaveInstanceState, so they outlive
 * a recreation of the activity while another app is in front. Each result path sets the result
 * through finishWithResult, and finish itself runs only when the slide-out animation of
 * choose_view ends.
 */
package com.ixratia.app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixratia.app.R;
import com.ixratia.app.utils.BitmapUtils;
import com.ixratia.app.utils.FileUtils;
import com.ixratia.app.utils.ResourceUtils;
import com.ixratia.app.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.BasePermissionActivity;
import pub.devrel.easypermissions.PermissionListener;

public class PictureActivity extends BasePermissionActivity {
    /**
     * Path of the file that receives the final picture. It is set before a crop starts so that
     * REQUEST_CROP_RESULT can decode the cropped output from it.
     */
    private String photoPath;
    /**
     * URI given to the camera as EXTRA_OUTPUT. It is read back for REQUEST_CAMERA and
     * REQUEST_CAMERA_CROP, and startCrop compares it with the crop source.
     */
    private Uri cameraUri;

    /**
     * choose_view slides in and out from the bottom, and pic_choose_ll fades in and out behind it;
     * all four are loaded in onCreate.
     */
    private Animation chooseViewInAnim;
    private Animation chooseViewOutAnim;
    private Animation pickLayoutInAnim;
    private Animation pickLayoutOutAnim;

    @BindView(R.id.choose_view)
    View choose_view;
    @BindView(R.id.pic_choose_ll)
    View pic_choose_ll;
    /**
     * Codes 1 and 2 lead into the crop step and code 3 is its result; codes 4 and 5 return the
     * picture without cropping.
     */
    public static final int REQUEST_CAMERA_CROP = 1;
    public static final int REQUEST_GALLERY_CROP = 2;
    public static final int REQUEST_CROP_RESULT = 3;
    /**
     * Passed to BitmapUtils.scaleWithOptions on the cropped file before its path is returned.
     */
    public static final float SCALE_FACTOR = 2.0f;
    public static final int REQUEST_GALLERY = 4;
    private static final int REQUEST_CODE_18 = 18;
    private static final int REQUEST_CODE_19 = 19;
    private static final int REQUEST_CODE_20 = 20;
    public static final String KEY_PICTURE_PATH = "PICTURE_PATH";
    private static final int REQUEST_PERMISSION_CAMERA = 123;
    private static final int REQUEST_CAMERA = 5;
    /**
     * Read from the "crop" extra, with true as the default. Chooses between the crop request codes
     * and the direct ones in openCamera and openGallery.
     */
    private boolean cropEnabled = true;

    /**
     * Opens with cropping enabled (no extra) and a slide-in transition. The caller gets RESULT_OK
     * with KEY_PICTURE_PATH, or RESULT_CANCELED.
     */
    public static void startPictureActivity(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, PictureActivity.class), requestCode);
        context.overridePendingTransition(R.anim.bottom_in_300, R.anim.no_thing_0);
    }

    /**
     * Sets "crop" to false, so camera and gallery results come back without the crop step.
     */
    public static void startPictureNoCrop(Activity context, int requestCode) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("crop", false);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.no_thing_0, R.anim.no_thing_0);
    }

    /**
     * Same as startPictureActivity, but with no visible enter transition.
     */
    public static void startPictureNoThing(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, PictureActivity.class), requestCode);
        context.overridePendingTransition(R.anim.no_thing_0, R.anim.no_thing_0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result, such as the user backing out of the camera, gallery or crop, returns
        // early without finishing. The sheet stays up for another choice, and super is skipped.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A new target file is created and its path is stored before cropping, because the
            // crop app writes into it. If getPhotoFile returns null, getPath throws and the catch
            // reports a cancel.
            case REQUEST_GALLERY_CROP:
                try {
                    File file = BitmapUtils.getPhotoFile(this);
                    photoPath = file.getPath();
                    startCrop(data.getData(), file);
                } catch (Exception e) {
                    e.printStackTrace();
                    finishWithResult(null);
                }
                break;
            // The cropped file is decoded only to check that it holds a readable image, and only
            // then is it scaled. The path is returned as RESULT_OK even when decoding gives null.
            case REQUEST_CROP_RESULT:
                Bitmap b = BitmapFactory.decodeFile(photoPath);
                if (b != null) {
                    BitmapUtils.scaleWithOptions(photoPath, b, SCALE_FACTOR);
                }
                finishWithResult(photoPath);
                break;
            // The braces scope targetFile so it does not clash with the declaration of the same
            // name in the REQUEST_CAMERA case.
            case REQUEST_GALLERY: {
                File targetFile = BitmapUtils.getPhotoFile(this);
                try {
                    // The picked content URI is decoded and rewritten into an app file, so the
                    // caller gets a file path instead of the gallery URI.
                    Bitmap target = BitmapUtils.getBitmapFormUri(this, data.getData());
                    if (target != null) {
                        BitmapUtils.writeBitmapToFile(target, targetFile);
                        photoPath = targetFile.getPath();
                        finishWithResult(photoPath);
                    } else {
                        finishWithResult(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    finishWithResult(null);
                }
                break;
            }
            // The camera has already written into cameraUri. That file becomes the crop source,
            // and a second new file receives the cropped output.
            case REQUEST_CAMERA_CROP:
                try {
                    File file = BitmapUtils.getPhotoFile(this);
                    photoPath = file.getPath();
                    startCrop(cameraUri, file);
                } catch (Exception e) {
                    e.printStackTrace();
                    finishWithResult(null);
                }
                break;
            // The image is read back from cameraUri and copied into another new file, whose path
            // is returned.
            case REQUEST_CAMERA:
                File targetFile = BitmapUtils.getPhotoFile(this);
                try {
                    Bitmap target = BitmapUtils.getBitmapFormUri(this, cameraUri);
                    if (target != null) {
                        BitmapUtils.writeBitmapToFile(target, targetFile);
                        photoPath = targetFile.getPath();
                        finishWithResult(photoPath);
                    } else {
                        finishWithResult(null);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    finishWithResult(null);
                }
                break;
        }
        // Reached only for RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A tap on the dimmed backdrop (pic_choose_ll) cancels in the same way as the cancel button.
     */
    @OnClick({R.id.pic_choose_ll, R.id.pic_camera, R.id.pic_gallery, R.id.pic_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic_camera:
                // Checks that some app can handle ACTION_IMAGE_CAPTURE before asking for the
                // permission, so a device without a camera app gets a toast and the sheet stays
                // open.
                if (!ResourceUtils.canActionHandlable(getApplicationContext(), MediaStore.ACTION_IMAGE_CAPTURE)) {
                    ToastUtils.showMessage(getString(R.string.uo_not_find_camera), 1);
                    return;
                }
                // openCamera runs only from the granted callback. A denial shows a toast and
                // leaves the sheet open.
                askPermissions(REQUEST_PERMISSION_CAMERA, new String[]{Manifest.permission.CAMERA},
                        ResourceUtils.getString(R.string.system_user_camera_rationale), new PermissionListener() {
                            @Override
                            public void onPermissionDeniedM(int permissionCode, String... perms) {
                                ToastUtils.showMessage(R.string.system_user_camera_denied);
                            }

                            @Override
                            public void onPermissionGrantedM(int permissionCode, String... perms) {
                                openCamera();
                            }
                        });
                break;
            case R.id.pic_gallery:
                openGallery();
                break;
            case R.id.pic_cancel:
                finishWithResult(null);
                break;
            case R.id.pic_choose_ll:
                finishWithResult(null);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the bars are made transparent, so the dim backdrop shows through the
        // status and navigation bars.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        cropEnabled = getIntent().getBooleanExtra("crop", true);
        // Restores the state after the activity is recreated while the camera or crop app is in
        // front. Without this, the later result cases would read a null cameraUri or photoPath.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_pic_choose);
        ButterKnife.bind(this, this);

        chooseViewInAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_in_300);
        chooseViewOutAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_out_300);
        pickLayoutInAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_to_one_300);
        pickLayoutOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_to_zero_300);
        // Fill-after keeps the out animations at their hidden end state until finish runs.
        chooseViewOutAnim.setFillAfter(true);
        pickLayoutOutAnim.setFillAfter(true);
        pic_choose_ll.setBackgroundColor(getResources().getColor(R.color.c_000000_70));
        // Kept invisible until the delayed slide-in. The in-animation listener makes both views
        // visible when it ends.
        choose_view.setVisibility(View.INVISIBLE);
        chooseViewOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finishWithTransition();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        chooseViewInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pic_choose_ll.setVisibility(View.VISIBLE);
                choose_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Starts both entrance animations 200 ms after creation.
        choose_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                pic_choose_ll.startAnimation(pickLayoutInAnim);
                choose_view.startAnimation(chooseViewInAnim);
            }
        }, 200);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; the keys must match.
        outState.putString("photoPath", photoPath);
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and turned into a cancel, so leaving still plays the exit animation
            // and returns RESULT_CANCELED.
            case KeyEvent.KEYCODE_BACK:
                finishWithResult(null);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openCamera() {
        // The output file must exist before the camera starts. A null file cancels at once.
        File targetFile = BitmapUtils.getPhotoFile(this);
        if (targetFile == null) {
            finishWithResult(null);
            return;
        }
        cameraUri = FileUtils.file2Uri(this, targetFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // Grants access to the output URI to each app that could take the picture, so the chosen
        // one can write into it.
        grantIntentUriPermissions(intent, cameraUri);
        if (cropEnabled) {
            startActivityForResult(intent, REQUEST_CAMERA_CROP);
        } else {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    private void openGallery() {
        File targetFile = BitmapUtils.getPhotoFile(this);
        if (targetFile == null) {
            finishWithResult(null);
            return;
        }
        // Both gallery result cases create another file with getPhotoFile and overwrite photoPath,
        // so this path is replaced once a picture is returned.
        photoPath = targetFile.getPath();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.file2Uri(this, targetFile));
        grantIntentUriPermissions(intent, FileUtils.file2Uri(this, targetFile));
        if (cropEnabled) {
            startActivityForResult(intent, REQUEST_GALLERY_CROP);
        } else {
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    }

    @Override
    protected String getRationale(int requestCode) {
        // Returns the same denied text for every request code.
        return ResourceUtils.getString(R.string.system_user_camera_denied);
    }

    private void startCrop(Uri source, File output) {
        // Asks for a 1:1 crop in PNG with return-data false, so the image comes back only through
        // the output file. onActivityResult then reads that file through photoPath.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.file2Uri(this, output));
        grantIntentUriPermissions(intent, FileUtils.file2Uri(this, output));
        // A camera source is an app-owned file, so the crop app also needs access to read it.
        if (cameraUri != null && cameraUri.equals(source)) {
            grantIntentUriPermissions(intent, source);
        }
        startActivityForResult(intent, REQUEST_CROP_RESULT);
    }

    private void grantIntentUriPermissions(Intent intent, Uri uri) {
        // Lists each activity that matches the intent by default and grants read and write on uri
        // to its package. If none matches, the loop grants nothing.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    private void finishWithResult(String picPath) {
        // A null or empty path means cancel; any other path is returned as RESULT_OK under
        // KEY_PICTURE_PATH.
        if (TextUtils.isEmpty(picPath)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(KEY_PICTURE_PATH, picPath));
        }
        // clearAnimation stops any running entrance animation, so the exit animation replaces it.
        // The activity finishes from the listener of chooseViewOutAnim.
        pic_choose_ll.clearAnimation();
        pic_choose_ll.startAnimation(pickLayoutOutAnim);
        choose_view.clearAnimation();
        choose_view.startAnimation(chooseViewOutAnim);
    }

    private void finishWithTransition() {
        finish();
        // A no-op transition, so no system animation plays after the custom slide-out.
        overridePendingTransition(R.anim.no_thing_0, R.anim.no_thing_0);
    }
}
