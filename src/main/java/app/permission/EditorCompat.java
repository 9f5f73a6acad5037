/*
 * Saves SharedPreferences edits with Editor.apply, catching AbstractMethodError so that an Editor
 * lacking apply still saves through commit.
 */
package app.permission;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

class EditorCompat{

    @TargetApi(9)
    public static void apply(@NonNull SharedPreferences.Editor editor){
        try{
            editor.apply();
        } catch(AbstractMethodError unused){
            // Editor implementation without apply(): fall back to commit().
            editor.commit();
        }
    }
}
