/*
 * Robolectric tests of the translate page and its language picker. The page helper opens the page
 * with the same "which" and "text" extras the crop screen sends. translate presses the button and
 * returns the result text once text appears or a toast shows. pick plays the picker round trip by
 * hand: it builds the picker from the intent the page asked for, clicks a row and feeds the
 * picker's answer back to the page. AppHost's server is started before every test.
 */
package camer.aphototra.nslator.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import camer.aphototra.nslator.AppHost;
import camer.aphototra.nslator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    private static TranslatePage page(String text) {
        return Robolectric.buildActivity(TranslatePage.class, new Intent().putExtra("which", 3).putExtra("text", text))
                .setup().get();
    }

    private static String translate(TranslatePage page) throws Exception {
        page.findViewById(R.id.translate).performClick();
        // Either outcome ends the wait: success fills the result text, while failure shows a toast
        // and leaves it empty, which the unsupported-pair test relies on.
        AppHost.until(() -> page.resultText.length() > 0 || ShadowToast.getLatestToast() != null);
        return page.resultText.getText().toString();
    }

    /**
     * Picks the language at position in the picker that the control opens, and hands its answer back.
     */
    private static void pick(TranslatePage page, int control, int position) {
        page.findViewById(control).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        // Robolectric does not launch the requested activity itself, so the picker is built from
        // the exact intent the page sent, extras included.
        LangSelAct picker = Robolectric.buildActivity(LangSelAct.class, asked.intent).setup().get();
        ListView list = picker.findViewById(R.id.lang_list);
        // The position is also passed as the row id, and the row view is null, so the picker's
        // click handler must not need that view.
        list.performItemClick(null, position, position);
        // receiveResult calls the page's onActivityResult with the picker's code and intent, as
        // the system would once the picker finishes.
        shadowOf(page).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void readTextIsTranslatedToSpanish() throws Exception {
        TranslatePage page = page("Hello\nworld");
        assertEquals("Hello\nworld", page.inputText.getText().toString());
        assertEquals("Hola Mundo", translate(page));
    }

    @Test
    public void pickedLanguagesChangeThePair() throws Exception {
        TranslatePage page = page("Hola mundo.");
        // Per the assertions below, source row 1 must be Spanish and target row 0 must give an
        // English result.
        pick(page, R.id.source_lang, 1);
        pick(page, R.id.target_lang, 0);
        assertEquals("Spanish", page.sourceLang);
        assertEquals("Hello World", translate(page));
    }

    @Test
    public void pickerBackAnswersNothing() {
        LangSelAct picker = Robolectric.setupActivity(LangSelAct.class);
        picker.findViewById(R.id.back).performClick();
        assertTrue(picker.isFinishing());
        // A caller therefore gets RESULT_CANCELED with a null intent from back, and must not read
        // extras from it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
    }

    @Test
    public void unsupportedPairSaysTryAgain() throws Exception {
        TranslatePage page = page("Hello");
        // Target row 2 gives a pair that produces no translation, so the result stays empty and
        // only the toast reports it.
        pick(page, R.id.target_lang, 2);
        assertEquals("", translate(page));
        assertEquals("Try Again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyInputClearsResultAndHomeOpensMain() {
        TranslatePage page = page("");
        page.resultText.setText("old");
        // This is checked without any wait, so the clearing must happen inside the click itself.
        page.findViewById(R.id.translate).performClick();
        assertEquals("", page.resultText.getText().toString());
        page.findViewById(R.id.home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
