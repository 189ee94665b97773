package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

/**
 * Caps the total text length in chars. The no-argument constructor uses a limit of 1000.
 */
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

    public LengthInputFilter(int paramInt) {
        this.maxLength = paramInt;
    }

    @Override
    public final CharSequence filter(CharSequence paramCharSequence, int start, int end, Spanned paramSpanned, int paramInt3, int paramInt4) {
        // Room left once the replaced range is removed. For example, max 10 with 8 chars in dest
        // and 2 of them replaced: 10 - (8 - 2) = 4.
        int i = this.maxLength - (paramSpanned.length() - (paramInt4 - paramInt3));
        CharSequence localObject;
        // When the text is full, the limit toast is shown and "" drops the insertion.
        if (i <= 0) {
            String message = String.format(Core.getInstance().getString(R.string.warning_content_limit, new Object[] { Integer.valueOf(this.maxLength) }));
            Toast.makeText(Core.getInstance(), message, 0).show();
            localObject = "";
        } else if (i >= end - start) {
            localObject = null;
        } else {
            // never cut a surrogate pair in half
            int k = start + i;
            // A trailing high surrogate is dropped. If that leaves nothing, "" is returned.
            localObject = Character.isHighSurrogate(paramCharSequence.charAt(k - 1)) && --k == start ? ""
                    : paramCharSequence.subSequence(start, k);
        }
        return localObject;
    }
}
