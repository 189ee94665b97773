/*
 * Caps an edit field at maxLength UTF-16 chars, with 1000 as the default. It shows a warning toast
 * and rejects input once the field is full, and trims an insertion to what fits.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

public final class LengthInputFilter  implements InputFilter {
    private static int defaultMaxLength;
    private int maxLength = 0;

    static
    {
        defaultMaxLength = 1000;
    }

    public LengthInputFilter()  {
        this.maxLength = defaultMaxLength;
    }

    public LengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Chars being replaced are given back. Example: max 10, dest of 8 chars and 2 of them
        // replaced gives room 4.
        int room = this.maxLength - (dest.length() - (dend - dstart));
        CharSequence result;
        if (room <= 0) {
            String message = String.format(Core.getInstance().getString(R.string.warning_content_limit, new Object[] { Integer.valueOf(this.maxLength) }));
            Toast.makeText(Core.getInstance(), message, Toast.LENGTH_SHORT).show();
            result = "";
        } else if (room >= end - start) {
            result = null;
        } else {
            // never cut a surrogate pair in half
            int cut = start + room;
            result = Character.isHighSurrogate(source.charAt(cut - 1)) && --cut == start ? ""
                    : source.subSequence(start, cut);
        }
        return result;
    }
}
