/*
 * Caps an edit field at maxLength bytes in the default charset instead of chars, with 1000 as the
 * default. It shows a warning toast and rejects input once the field is full, and trims an
 * insertion to the bytes that fit.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

public final class ChineseLengthFilter  implements InputFilter  {
    private static int defaultMaxLength;
    private int maxLength = 0;

    static
    {
        defaultMaxLength = 1000;
    }

    public ChineseLengthFilter() {
        this.maxLength = defaultMaxLength;
    }

    public ChineseLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // room left in bytes, the replaced part of dest given back
        int room = this.maxLength - (dest.toString().getBytes().length
                - dest.subSequence(dstart, dend).toString().getBytes().length);
        CharSequence result;
        // No room: the insertion is replaced by "" and the limit is shown in a toast.
        if (room <= 0) {
            String message = String.format(Core.getInstance().getString(R.string.warning_chinese_content_limit, new Object[] { Integer.valueOf(this.maxLength) }));
            Toast.makeText(Core.getInstance(), message, Toast.LENGTH_SHORT).show();
            result = "";
        } else if (room >= source.subSequence(start, end).toString().getBytes().length) {
            // Returning null keeps the source text as typed.
            result = null;
        } else {
            // keep the chars whose bytes fit the room, and never cut a surrogate pair in half
            int cut = start;
            // Grows the kept prefix one char at a time while its bytes still fit. Example with
            // UTF-8, max 12, and dest holding 8 ASCII chars: inserting two CJK chars of 3 bytes
            // each gives room 4, so one char is kept. With max 10, room is 2 and the result is "".
            while (source.subSequence(start, cut + 1).toString().getBytes().length <= room) {
                cut++;
            }
            result = cut > start && Character.isHighSurrogate(source.charAt(cut - 1)) && --cut == start ? ""
                    : source.subSequence(start, cut);
        }
        return result;
    }
}
