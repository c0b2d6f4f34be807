// Stand-in for XUpdate (com.xuexiang.xupdate): shows a found update and may start its download.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdatePrompter {
    void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity);
}
