/*
 * Robolectric tests for the dialogs built by DialogManager's two factory overloads: a titled one
 * taking title and message, and an untitled one taking cancel label, OK label and message. Each
 * test builds dialogs on a freshly set-up activity and reads their views by id. It then checks the
 * shown text and visibility, which callback each button fires, and the window's size and offset.
 * It also covers clicks after the activity starts finishing and clicks with a null listener. A
 * shared listener logs callbacks into a StringBuilder that the assertions compare as one string.
 */
package com.lorrobex.yuki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own set-up activity and an
     * empty call log.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder calls = new StringBuilder();
    /**
     * Each callback appends a token ending in a semicolon, so one OK click logs exactly "ok;" and
     * no callback logs "".
     */
    private final DialogManager.DialogOnListener listener = new DialogManager.DialogOnListener() {
        public void dialogOk() { calls.append("ok;"); }
        public void dialogCancel() { calls.append("cancel;"); }
    };

    /**
     * The result is cast to TextView by inference, which buttons satisfy because Android's Button
     * extends TextView; any other view type under that id would throw ClassCastException.
     */
    private static TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private void assertClick(Dialog dialog, int button, String expectedCalls) {
        // Clearing the log first keeps earlier clicks from leaking into expectedCalls.
        calls.setLength(0);
        assertTrue(dialog.isShowing());
        view(dialog, button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(expectedCalls, calls.toString());
    }

    @Test
    public void titledDialogShowsTextAndEachButtonCallsItsOwnCallback() {
        Dialog dialog = DialogManager.CommonThemeDialogOkAndCancel(activity, "Title", "Message", listener);
        assertEquals("Title", view(dialog, R.id.tv_dialog_title).getText().toString());
        assertEquals("Message", view(dialog, R.id.tv_dialog_msg).getText().toString());
        assertClick(dialog, R.id.btn_dialog_ok, "ok;");
        // A fresh dialog is needed because clicking OK has already dismissed the first one.
        assertClick(DialogManager.CommonThemeDialogOkAndCancel(activity, "Title", "Message", listener),
                R.id.btn_dialog_cancel, "cancel;");
    }

    @Test
    public void untitledDialogPutsLabelsOnTheirButtons() {
        // The asserts below show the argument order: cancel label, then OK label, then message.
        Dialog dialog = DialogManager.CommonThemeDialogOkAndCancel(activity, "No", "Yes", "Message", listener);
        assertEquals(View.GONE, view(dialog, R.id.tv_dialog_title).getVisibility());
        assertEquals("Message", view(dialog, R.id.tv_dialog_msg).getText().toString());
        assertEquals("No", view(dialog, R.id.btn_dialog_cancel).getText().toString());
        assertEquals("Yes", view(dialog, R.id.btn_dialog_ok).getText().toString());
        assertClick(dialog, R.id.btn_dialog_cancel, "cancel;");
        assertClick(DialogManager.CommonThemeDialogOkAndCancel(activity, "No", "Yes", "Message", listener),
                R.id.btn_dialog_ok, "ok;");
    }

    @Test
    public void emptyOrNullTextHidesItsViewOrKeepsTheDefaultLabel() {
        // An empty title and a null message both hide their views rather than showing blank text.
        Dialog titled = DialogManager.CommonThemeDialogOkAndCancel(activity, "", null, listener);
        assertEquals(View.GONE, view(titled, R.id.tv_dialog_title).getVisibility());
        assertEquals(View.GONE, view(titled, R.id.tv_dialog_msg).getVisibility());
        // A null or empty label leaves the button's default text in place.
        Dialog untitled = DialogManager.CommonThemeDialogOkAndCancel(activity, null, "", "", listener);
        assertEquals(View.GONE, view(untitled, R.id.tv_dialog_msg).getVisibility());
        assertEquals("Cancel", view(untitled, R.id.btn_dialog_cancel).getText().toString());
        assertEquals("OK", view(untitled, R.id.btn_dialog_ok).getText().toString());
    }

    @Test
    public void backKeyDoesNotDismiss() {
        Dialog dialog = DialogManager.CommonThemeDialogOkAndCancel(activity, "Title", "Message", listener);
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertEquals("", calls.toString());
    }

    /**
     * The xhdpi qualifier gives density 2, so 280 dp is 280 × 2 = 560 px and 30 dp is 60 px,
     * giving y = -60.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void windowIs280dpWideAnd30dpAboveCentre() {
        for (Dialog dialog : new Dialog[] {
                DialogManager.CommonThemeDialogOkAndCancel(activity, "Title", "Message", listener),
                DialogManager.CommonThemeDialogOkAndCancel(activity, "No", "Yes", "Message", listener)}) {
            assertEquals(560, dialog.getWindow().getAttributes().width);
            assertEquals(-60, dialog.getWindow().getAttributes().y);
        }
    }

    @Test
    public void clickWhileActivityIsFinishingNeitherDismissesNorCallsBack() {
        Dialog dialog = DialogManager.CommonThemeDialogOkAndCancel(activity, "Title", "Message", listener);
        // After finish() the activity reports it is finishing, and the click leaves the dialog
        // showing with nothing logged.
        activity.finish();
        view(dialog, R.id.btn_dialog_ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("", calls.toString());
    }

    @Test
    public void clickWithNullListenerStillDismisses() {
        // With a null listener the click must still dismiss without throwing, and it logs nothing.
        assertClick(DialogManager.CommonThemeDialogOkAndCancel(activity, "Title", "Message", null),
                R.id.btn_dialog_ok, "");
    }
}
