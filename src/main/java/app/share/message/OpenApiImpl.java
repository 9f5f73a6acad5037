/*
 * Implements the note app API by checking, before each outgoing action, that the target package is
 * installed and signed with the expected certificate. Registration and unregistration go out as
 * broadcasts, requests start an explicit activity, and the version, registration state and note
 * list come from content providers. Every outgoing intent carries user extras: API version 1, this
 * app's package, the user code, and an MD5 checksum over them. The context and user code are fixed
 * at construction.
 */
package app.share.message;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Open API相关接口的实现类
 */
public class OpenApiImpl implements OpenApi {

    // 有道云笔记的package name
    static final String YNOTE_PACKAGE_NAME = "com.youdao.note";

    // 注册应用的Intent Action
    private static final String REGISTER_ACTION = "com.youdao.note.openapi.Intent.ACTION_REGISTER";
    // 取消注册的应用的Intent Action
    private static final String UNREGISTER_ACTION = "com.youdao.note.openapi.Intent.ACTION_UNREGISTER";

    // 配置文件的Content Provider
    private static final Uri SHARE_URI = Uri
            .parse("content://com.youdao.note.openapi.plugin.share/sharedpreference");
    private static final Uri NOTEBOOK_URI = Uri
            .parse("content://com.youdao.note.openapi.plugin.share/notebook");
    /**
     * Compared with the hex text that Signature.toCharsString gives for each signing certificate
     * of the installed package.
     */
    private final String expectedSignature = "3082021930820182a00302010202044e79b89a300d06092a864886f70d01010505003050310f300d06035504080c06e58c97e4baac310f300d06035504070c06e58c97e4baac31153013060355040a0c0ce7bd91e69893e69c89e9819331153013060355040b0c0ce7bd91e69893e69c89e981933020170d3131303932313130313234325a180f32303631303930383130313234325a3050310f300d06035504080c06e58c97e4baac310f300d06035504070c06e58c97e4baac31153013060355040a0c0ce7bd91e69893e69c89e9819331153013060355040b0c0ce7bd91e69893e69c89e9819330819f300d06092a864886f70d010101050003818d0030818902818100b16e8818d99c7f08624fbe86b633b1757eee788d999107417ec901bd02c4b964324930589b2c5f02aeed74526ac113b10935b0b4f320be187028cf7baa006cf88ac144695318bcd027befb37db3fe1daa4c6453db7690199764c568da7fb4f57e7aa61cf65688ca3ac3e0bc31c137a04053a9c7e93711230b680a5ae55000a590203010001300d06092a864886f70d010105050003818100b12421613918efe9e9eb8e78a5b2f00820f0cd9ad51a914cd2ddfdeaafb2beb2bfd7829b23cf0198b20c0e3746e281fe474206aadd380e882eae3918a7157812106486e515b0d5f6951e56f81670ca9de6047965182baebaf4d90dfafa16bca7880c9d9f0737039b3a92c1bbdcbd8a02156b5ef8f46d526a7a3fa7e0cff4e0ed";

    private Context context;
    private String userCode;

    private final String VERSION_KEY = "ynote_api_version";
    /**
     * Both providers are queried for the key and value columns.
     */
    private final String[] PROJECTION = { "key", "value" };

    public OpenApiImpl(Context context,String userCode) {
        this.context = context;
        this.userCode = userCode;
    }

    /**
     * 校验云笔记客户端签名，防止伪装欺骗
     */
    private boolean checkSignature(final Signature[] signatures)
    {
        // One matching certificate is enough; an empty array gives false.
        for (Signature signature : signatures) {
            if (expectedSignature.equals(signature.toCharsString())) {
                return true;
            }
        }
        return false;
    }

    private boolean sendAction(String action) {
        Intent intent = new Intent(action);
        // setPackage limits delivery of the broadcast to the target package.
        intent.setPackage(YNOTE_PACKAGE_NAME);
        addUserExtras(intent);
        context.sendBroadcast(intent);
        // The result is true whether or not any receiver handles the broadcast.
        return true;
    }

    @Override
    public List<NoteMeta> getNoteMetaList() {
        // The list stays empty when the query fails or returns no rows, and the cursor is closed
        // in finally even if a row fails to parse.
        List<NoteMeta> list = new ArrayList<>();
        Cursor cursor = queryNotebook();
        if(cursor!=null) {
            try {
                if(cursor.getCount()>0) {
                    while(cursor.moveToNext()){
                        NoteMeta noteMeta = new NoteMeta();
                        noteMeta.fromCursor(cursor);
                        list.add(noteMeta);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    @Override
    public final int getSupportAPIVersion() {
        // MAX_VALUE is returned when the app is missing, no version row exists, or the stored
        // value is not an integer.
        int apiVersion = Integer.MAX_VALUE;
        if(isYNoteAppInstalled()) {
            Cursor cursor = context.getContentResolver().query(SHARE_URI, PROJECTION, "key = '"+VERSION_KEY+"'", null, null);
            if(cursor != null) {
                try {
                    if(cursor.moveToFirst())
                        apiVersion = Integer.valueOf(cursor.getString(cursor.getColumnIndex("value")));
                } catch(Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        return apiVersion;
    }

    @Override
    public final boolean handleIntent(Intent intent, IntentHandler handler) {
        // The intent must carry extras, and the type is read under the key that
        // BaseMessage.toBundle writes.
        Bundle extras = intent.getExtras();
        int type = extras.getInt("com.yodao.note.openapi.message.type");
        switch (type){
            // Type 2 is a response; types 3 and 4 are plain and content requests. Other types are
            // ignored, and the result is still true.
            case 0x02:
                handler.handleResponse(intent);
                break;
            case 0x03:
            case 0x04:
                handler.handleRequest(intent);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean isRegistered() {
        boolean result = false;
        if(isYNoteAppInstalled()) {
            // Registration counts as present when the provider has a row whose key is this package
            // name and whose value is 'registered'.
            Cursor cursor = context.getContentResolver().query(SHARE_URI, PROJECTION, "key = '" + context.getPackageName() + "' and value = 'registered'", null, null);
            if(cursor != null) {
                try {
                    if(cursor.moveToFirst())
                        result = true;
                } catch(Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        return result;
    }

    @Override
    public final boolean isYNoteAppInstalled() {
        // A null context reports the app as absent.
        if(context==null) return false;
        try {
            // getPackageInfo throws when the package is not installed, and that exception, like
            // any other here, gives false.
            if (checkSignature(context.getPackageManager()
                    .getPackageInfo(YNOTE_PACKAGE_NAME, PackageManager.GET_SIGNATURES).signatures)) return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final boolean isYNoteAppSupportAPI() {
        return 1 >= getSupportAPIVersion();
    }

    @Override
    public final boolean openYNoteApp() {
        boolean result = false;
        if(isYNoteAppInstalled()) {
            try {
                PackageManager packagemanager = context.getPackageManager();
                Intent intent = packagemanager.getLaunchIntentForPackage(YNOTE_PACKAGE_NAME);
                // Any failure to start the launch intent is caught and gives false.
                context.startActivity(intent);
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    @Override
    public final void registerApp() {
        // When the app is absent, nothing is sent and the caller gets no signal.
        if(isYNoteAppInstalled())
            sendAction(REGISTER_ACTION);
    }

    @Override
    public final boolean sendRequest(BaseMessage basemessage) {
        boolean result = false;
        if(isYNoteAppInstalled()) {
            Bundle bundle = new Bundle();
            // The message is serialized before the user extras are added; putExtras runs last, so
            // a message key with the same name as a user extra would replace it.
            basemessage.toBundle(bundle);
            Intent intent = new Intent();
            // Targets the entry activity by explicit class name, so no other app can receive the
            // request.
            intent.setClassName(YNOTE_PACKAGE_NAME, "com.youdao.note.openapi.YNoteEntryActivity");
            addUserExtras(intent);
            intent.putExtras(bundle);
            // NEW_TASK lets startActivity work from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                context.startActivity(intent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public final boolean sendResponse(BaseMessage message) {
        return true;
    }

    @Override
    public final void unregisterApp() {
        if(isYNoteAppInstalled())
            sendAction(UNREGISTER_ACTION);
    }

    private void addUserExtras(Intent intent) {
        intent.putExtra("ynote_openapi_version", 1);
        intent.putExtra("ynote_openapi_userPackageName", context.getPackageName());
        intent.putExtra("ynote_openapi_userCode", userCode);
        // The checksum covers the user code, this package and the target package in that order;
        // for user code "abc" and package "p" the input is "abcpcom.youdao.note".
        intent.putExtra("ynote_openapi_userCheckSum", md5(userCode + context.getPackageName() + YNOTE_PACKAGE_NAME));
    }

    private String md5(String input){
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset.
            digest.update(input.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (int i=0;i<messageDigest.length;i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        // If MD5 is unavailable, the raw input is returned as the checksum.
        return input;
    }

    private Cursor queryNotebook() {
        Cursor cursor = null;
        String[] selectionArg = new String[]{ context.getPackageName(), userCode };
        try{
            // Query failures are logged and give a null cursor, which getNoteMetaList treats as no
            // notes.
            cursor = context.getContentResolver().query(NOTEBOOK_URI, PROJECTION, "key = '"+VERSION_KEY+"'", selectionArg, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        
        return cursor;
    }
}
