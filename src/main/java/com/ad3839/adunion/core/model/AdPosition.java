package com.ad3839.adunion.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告位: its id and the platforms that serve it. Serializable, so that AdPositionMeta can write
 * its list of positions to a Parcel.
 */
public class AdPosition implements Serializable {
    public String posId = "";
    public List<PlatformData> platforms = new ArrayList<>();
}
