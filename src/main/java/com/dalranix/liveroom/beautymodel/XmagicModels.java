/*
 * A batch of beauty and filter items sent from Dart as JSON, {"list": [...]}.
 */
package com.dalranix.liveroom.beautymodel;

import java.util.List;

public class XmagicModels {
    private List<XmagicModel> list;

    public List<XmagicModel> getList() {
        return list;
    }
}
