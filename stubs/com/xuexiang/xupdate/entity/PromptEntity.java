// Stand-in for XUpdate (com.xuexiang.xupdate): prompt settings handed to a prompter (none are used by the app).
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
