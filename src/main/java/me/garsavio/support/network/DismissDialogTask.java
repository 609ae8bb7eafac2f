/*
 * Runnable that dismisses a coin dialog even after its state is saved; a null dialog is ignored
 * silently and an illegal-state failure is only printed.
 */
package me.garsavio.support.network;

class DismissDialogTask implements Runnable {
    final CoinDialogFragment dialog;
	DismissDialogTask(CoinDialogFragment dialog) {
		this.dialog = dialog;
	}
	@Override
	public void run() {
		try{
			dialog.dismissAllowingStateLoss();
		}catch (NullPointerException e) {
		}catch (IllegalStateException e) {
			e.printStackTrace();
		}
	
	}
}
