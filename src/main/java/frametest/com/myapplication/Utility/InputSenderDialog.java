package frametest.com.myapplication.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

/**
 * A dialog asking for a code in a password field. OK and Cancel both hand the typed text to the
 * listener; checking it is the caller's job.
 */
public class InputSenderDialog {

    public interface InputSenderDialogListener {
        void onOK(String number);

        void onCancel(String number);
    }

    private final AlertDialog.Builder mBuilder;
    private final EditText mInput;

    public InputSenderDialog(Activity activity, final InputSenderDialogListener listener) {
        mInput = new EditText(activity);
        mInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mBuilder = new AlertDialog.Builder(activity)
                .setTitle("Enter code")
                .setView(mInput)
                .setPositiveButton("OK", (dialog, which) -> listener.onOK(mInput.getText().toString()))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel(mInput.getText().toString()));
    }

    /**
     * Prefills the field.
     */
    public InputSenderDialog setNumber(String number) {
        mInput.setText(number);
        return this;
    }

    public void show() {
        mBuilder.show();
    }
}
