/*
 * Keeps one static name-to-Activity map so a screen registered under a key can be finished later
 * by that key; registering again under the same key replaces the earlier entry.
 */
package com.jalvera.heifengli.application;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**  管理全局的activity. */
public class AtyMgrApplication extends Application {
  private static Map<String, Activity> destoryMap = new HashMap<>();
  /**
   *添加到销毁队列
   * @param activity 要销毁的activity
   * @param activityName 队列中的key
   */
  public void addDestoryActivity(Activity activity, String activityName) {
    destoryMap.put(activityName, activity);
  }
  /**
   * 销毁队列中该key的Activity
   */
  public void destoryActivity(String activityName) {
    // Removing before finishing drops the map's reference; an unknown key returns null and does
    // nothing.
    Activity activity = destoryMap.remove(activityName);
    if (activity != null) {
      activity.finish();
    }
  }
}
