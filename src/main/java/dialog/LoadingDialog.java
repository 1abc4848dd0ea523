package dialog;

import com.mylhyl.circledialog.CircleDialog;

/**
 * The progress dialog the screens show while they wait: the circle dialog's builder.
 */
public class LoadingDialog {
    public static class Builder extends CircleDialog.Builder {
    }
}
