/*
 * Picks once, by SDK version, how a SharedPreferences.Editor is saved: the shared EditorApplier
 * holds a strategy chosen in its constructor, and apply() delegates to it. On SDK 9 or later that
 * strategy is EditorCompat.apply; below 9 it is a plain commit.
 */
package app.permission;

import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;

/**
 *
 * @see SharedPreferences.Editor#apply()
 */
public final class SharedPrefsCompat{

    private SharedPrefsCompat(){
    }


    public static final class EditorApplier{
        private static EditorApplier instance;
        private final ApplierStrategy impl;

        private EditorApplier(){
            // SDK_INT is fixed for the process, so the choice made here holds for the whole
            // lifetime of the instance.
            if(Build.VERSION.SDK_INT >= 9){
                impl = new ApplyApi9();
            } else{
                impl = new ApplyLegacy();
            }
        }

        public static EditorApplier getInstance(){
            // Built lazily without locking; any instance created here picks the same strategy,
            // since the choice depends only on SDK_INT.
            if(instance == null){
                instance = new EditorApplier();
            }
            return instance;
        }

        /**
         *
         * @param editor The changes you have made.
         *
         * @see SharedPreferences.Editor#apply()
         */
        public void apply(@NonNull SharedPreferences.Editor editor){
            impl.apply(editor);
        }

        private static class ApplyLegacy implements ApplierStrategy{
            @Override
            public void apply(@NonNull SharedPreferences.Editor editor){
                editor.commit();
            }
        }

        private static class ApplyApi9 implements ApplierStrategy{
            @Override
            public void apply(@NonNull SharedPreferences.Editor editor){
                EditorCompat.apply(editor);
            }
        }

        private interface ApplierStrategy{
            void apply(@NonNull SharedPreferences.Editor editor);
        }
    }
}
