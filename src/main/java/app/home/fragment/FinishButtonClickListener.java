package app.home.fragment;

/**
 * The tv_finish button of ConnectionFailFragment: each click dismisses the dialog, as the close button does.
 */
public final class FinishButtonClickListener extends CloseButtonClickListener {

    public FinishButtonClickListener(ConnectionFailFragment fragment) {
        super(fragment);
    }
}
