/*
 * Creates the dialog through instance, using fields read from a JSON object with optString exactly
 * as a page's data would be read. It adds the dialog with commitNow, then checks which views show
 * text and which are hidden.
 */
package com.ixratia.app.module.detail.referenceDetail;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixratia.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The author card a reference or report page asks for (authorAlert). The page's fields
 * come through optString, so a missing one is "" and a JSON null is "null": both hide their view.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorDetailDialogTest {

    @Test
    public void emptyAndNullFieldsOfTheAuthorAreHidden() throws Exception {
        // Name and level are present, and the brief intro is a JSON null. Avatar and intro are
        // absent.
        JSONObject page = new JSONObject("{\"name\":\"Ann\",\"tovc_level\":\"Partner\",\"tovc_brief_intro\":null}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuthorDetailDialog dialog = AuthorDetailDialog.instance(page.optString("name"), page.optString("tovc_level"),
                page.optString("tovc_brief_intro"), page.optString("tovc_avatar_url"), page.optString("tovc_intro"));
        // commitNow runs the transaction at once, so the dialog's view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "author").commitNow();

        View view = dialog.getView();
        assertEquals("Ann", ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        // A non-empty level is shown, together with its text.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_tag).getVisibility());
        assertEquals("Partner", ((TextView) view.findViewById(R.id.tv_tag)).getText().toString());
        // The remaining text views, and the divider, are all gone, because every field left over
        // was either "" or "null".
        assertEquals(View.GONE, view.findViewById(R.id.tv_description).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.dividerLine).getVisibility());
    }
}
