/*
 * When the authorisation dialog reports success, reloads the account info through the opener's
 * activity, which shows the loading dialog again.
 */
package me.garsavio.support.utils.profile;

class BankSettingAuthListener implements BankSettingAuthDialog.BankSettingAuthCallback {
    final BankAuthDialogOpener clickListener;

    BankSettingAuthListener(BankAuthDialogOpener paramBankAuthDialogOpener) {
        this.clickListener = paramBankAuthDialogOpener;
    }

    @Override
    public void onBankSettingSuccess() {
        this.clickListener.activity.retryLoadingList();
    }
}
