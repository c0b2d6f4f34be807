// Stand-in for XUpdate (com.xuexiang.xupdate): what a prompter can ask of the running update.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateProxy {
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);
}
