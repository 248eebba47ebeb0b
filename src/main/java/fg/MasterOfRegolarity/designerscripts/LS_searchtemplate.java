/*
 * Sets the 0.3 scale rate and passes every view to LayoutBuilder.scaleAll; no view gets an
 * individual position.
 */
package fg.MasterOfRegolarity.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_searchtemplate {

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
