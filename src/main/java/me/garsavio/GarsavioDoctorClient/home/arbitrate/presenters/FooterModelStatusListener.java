/*
 * Receives the load states of the footer conditions. Loading clears the panel and tells the host,
 * an error is reported as a failed load, and a successful load injects the ArbitrateCondition into
 * the panel.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.presenters;

import me.garsavio.GarsavioDoctorClient.home.arbitrate.panels.ArbitrateFooterPanel;
import me.garsavio.GarsavioDoctorClient.home.arbitrate.request.ArbitrateCondition;
import me.garsavio.support.model.BaseModel;

class FooterModelStatusListener implements BaseModel.OnModelStatusChangedListener {
    final ArbitratePanelFooterPresenterFragment fragment;
    FooterModelStatusListener(ArbitratePanelFooterPresenterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onModelStatusChanged(BaseModel model, int newStatus, Exception error) {
        switch (newStatus) {
            case BaseModel.STATUS_LOADED:
                ArbitrateCondition condition = (ArbitrateCondition)model.getData();

                ((ArbitrateFooterPanel)fragment.views).inject(condition);

                fragment.activity.onPanelLoaded();
                // Makes later loadModel calls skip the request and report loaded at once.
                fragment.dataLoaded = true;
                break;
            case BaseModel.STATUS_ERROR:
                fragment.activity.onPanelLoadFailed();
                break;
            // Clearing first keeps stale conditions off the panel while the new ones load.
            case BaseModel.STATUS_LOADING:
                ((ArbitrateFooterPanel)fragment.views).clear();
                fragment.activity.onPanelLoading();
                break;
        }
    }
}
