/*
 * Presents a three-choice photo dialog (take, gallery, cancel) and reports the choice to a
 * PhotoPickListener. The take choice either asks the listener to open its own camera or reports
 * choice 1, adding the photo path that a hosting PhotoActivity supplied at construction. The
 * gallery choice reports 2, and cancel reports nothing. Every choice closes the dialog after any
 * listener call.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalsania.wenta.util.photo.PhotoActivity;
import com.education.b.tools.R;

public final class PhotoPickDialog
        implements View.OnClickListener
{
    public Dialog dialog;
    private Activity activity;
    private PhotoPickListener listener;
    /**
     * Stays empty unless the activity is a PhotoActivity; an empty path makes the take choice use
     * the one-argument onSelected.
     */
    private String photoPath = "";
    /**
     * Must be non-null because it is unboxed on the take choice; the two-argument constructor
     * passes false.
     */
    private Boolean cameraEnabled;
    private RelativeLayout shootLayout;
    private RelativeLayout galleryLayout;
    private RelativeLayout cancelLayout;

    public PhotoPickDialog(Activity activity, PhotoPickListener listener, Boolean flag, Boolean cameraEnabled)
    {
        this.activity = activity;
        this.listener = listener;
        this.cameraEnabled = cameraEnabled;
        dialog = new Dialog(this.activity, R.style.dialog);
        if ((this.activity instanceof PhotoActivity))
            photoPath = ((PhotoActivity)this.activity).getPhotoPath();
        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(this.activity).inflate(R.layout.dialog_photo, null);
        // The width is then fixed at 250 dp so the dialog does not stretch to
        // the screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = CommonUtils.dpToPx(250);
        dialog.setContentView(layout, layoutParams);
        dialog.setFeatureDrawableAlpha(0, 0);
        dialog.setCanceledOnTouchOutside(true);
        shootLayout = ((RelativeLayout)layout.findViewById(R.id.relativeLayout_photo_shoot));
        galleryLayout = ((RelativeLayout)layout.findViewById(R.id.relativeLayout_photo_gallery));
        cancelLayout = ((RelativeLayout)layout.findViewById(R.id.relativeLayout_photo_cancel));

        shootLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    public PhotoPickDialog(Activity activity, PhotoPickListener listener)
    {
        this(activity, listener, Boolean.valueOf(false), Boolean.valueOf(false));
    }

    public final void show()
    {
        dialog.show();
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.relativeLayout_photo_shoot:
                // All three must hold: the caller enabled the camera, the API level is 11 or
                // higher, and DeviceUtil reports a camera. With the two-argument constructor
                // cameraEnabled is false, so the take choice always reports 1.
                boolean useCamera = (this.cameraEnabled.booleanValue())
                        && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        && (DeviceUtil.hasCamera());

                // When useCamera holds, onOwnCameraChosen is called instead of onSelected.
                // Otherwise choice 1 is reported, with the photo path when one is known.
                if (useCamera)
                    listener.onOwnCameraChosen();
                else if (TextUtils.isEmpty(photoPath))
                    listener.onSelected(1);
                else
                    listener.onSelected(1, photoPath);

                dialog.dismiss();
                break;
            case R.id.relativeLayout_photo_gallery:
                // The listener is called without a null check here and in the take case, so it
                // must be supplied for these choices.
                listener.onSelected(2);
                // the gallery choice also closes the dialog
            case R.id.relativeLayout_photo_cancel:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
