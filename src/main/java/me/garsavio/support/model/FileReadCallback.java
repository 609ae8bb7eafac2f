/*
 * Receives the object read from the file cache and stores it on the model. When that object is
 * non-null, it notifies the model's listener with STATUS_LOCAL without changing the model's stored
 * status.
 */
package me.garsavio.support.model;

class FileReadCallback implements ObjectFileCache.ReadCallback {
  
    final BaseModel model;
    
    FileReadCallback(BaseModel model) {
        this.model = model;
    }
    
    @Override
    public void onObjectRead(Object data) {
        model.mData = data;
        if (model.mOnModelStatusChangedListener != null && model.mData != null) {
            try {
                model.mOnModelStatusChangedListener.onModelStatusChanged(model, BaseModel.STATUS_LOCAL, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
