/*
 * Opens the nickname editor with a starting name and checks its input rules. Appended emoji and
 * spaces are filtered out while a Chinese character is kept, and the remaining-length counter
 * follows. Saving a name of only spaces must show a refusal toast and keep the screen open.
 */
package ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.renqiqu.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Host;
import host.HostApp;

/** The nickname screen's rules (job 37a): what typing keeps, the counter, the refusal of a blank name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class NickRulesTest {
    /**
     * The name extra is the text the editor starts with.
     */
    private static Activity nick(String name) {
        return Host.launch(new Intent(ApplicationProvider.getApplicationContext(), EditNickActivity.class).putExtra("name", name));
    }

    @Test
    public void typedEmojiAndSpacesAreDroppedAndABlankNameRefused() {
        Activity nick = nick("ab");
        EditText edit = nick.findViewById(R.id.edt_nick);
        // A surrogate pair, one emoji, which the editor must not keep.
        edit.getText().append("\uD83D\uDE00");
        edit.getText().append(" 中 ");
        assertEquals("ab中", edit.getText().toString());
        // With three characters kept, "ab中", the counter must report 7 left.
        assertEquals("还能输入7个字", ((TextView) nick.findViewById(R.id.txt_notice)).getText().toString());

        // A name of three spaces is not empty as a string, so this checks that blanks are trimmed
        // before the empty check.
        Activity blank = nick("   ");
        Host.withText(blank.getWindow().getDecorView(), "保存").performClick();
        assertEquals("昵称不能为空", Host.toast());
        // The screen is not finishing, so the refused name did not close it.
        assertFalse(blank.isFinishing());
    }
}
