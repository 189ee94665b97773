package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.jalsania.wenta.core.Core;
import com.education.b.tools.R;

/**
 * Limits the insertion by counting dest in bytes, using the platform default charset. Multi-byte
 * characters use up the limit faster than single-byte ones.
 */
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

    public ChineseLengthFilter(int paramInt) {
        this.maxLength = paramInt;
    }

    @Override
    public final CharSequence filter(CharSequence paramCharSequence, int paramInt1, int paramInt2, Spanned paramSpanned, int paramInt3, int paramInt4) {
        // room left in bytes, the replaced part of dest given back
        int i = this.maxLength - (paramSpanned.toString().getBytes().length
                - paramSpanned.subSequence(paramInt3, paramInt4).toString().getBytes().length);
        CharSequence localObject;
        // No room is left, so the limit toast is shown and "" drops the whole insertion.
        if (i <= 0) {
            String message = String.format(Core.getInstance().getString(R.string.warning_chinese_content_limit, new Object[] { Integer.valueOf(this.maxLength) }));
            Toast.makeText(Core.getInstance(), message, 0).show();
            localObject = "";
        } else if (i >= paramCharSequence.subSequence(paramInt1, paramInt2).toString().getBytes().length) {
            localObject = null;
        } else {
            // keep the chars whose bytes fit the room, and never cut a surrogate pair in half
            int k = paramInt1;
            while (paramCharSequence.subSequence(paramInt1, k + 1).toString().getBytes().length <= i) {
                k++;
            }
            localObject = k > paramInt1 && Character.isHighSurrogate(paramCharSequence.charAt(k - 1)) && --k == paramInt1 ? ""
                    : paramCharSequence.subSequence(paramInt1, k);
        }
        return localObject;
    }
}
