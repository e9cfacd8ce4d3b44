/*
 * Part of the com.qs.ui replacement (see ManagerUIEditor): the plist atlas asset type, which the
 * game registers a loader for and never loads.
 */
package com.qs.ui.plist;

public class PlistAtlas {
}
