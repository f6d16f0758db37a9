/*
 * Ad banner sizes, each with a label, a lookup code, and a width and height whose ratio drives
 * layout. process picks the size for an ad load from a server code first, then an app-supplied
 * size, then a default. getRealHeight scales a container width to the chosen ratio.
 */
package com.ralbevel.ad.sdk.enums;

import com.ralbevel.ad.sdk.util.Log;

public enum AdSize {

    /**
     * Shares its code with SIZE_600_90 and is declared first, so getEnumByName("c_b_30045")
     * returns SIZE_DEFAULT.
     */
    SIZE_DEFAULT("SIZE_600_90", "c_b_30045",300, 45),
    SIZE_600_300("SIZE_600_300", "c_b_300150",300, 150),
    SIZE_600_400("SIZE_600_400", "c_b_300200",300, 200),
    SIZE_600_500("SIZE_600_500", "c_b_300250",300, 250),
    SIZE_600_260("SIZE_600_260", "c_b_300130",300, 130),
    SIZE_600_90("SIZE_600_90", "c_b_30045",300, 45),
    SIZE_600_150("SIZE_600_150", "c_b_30075",300, 75),
    SIZE_640_100("SIZE_640_100", "c_b_32050",320, 50),
    SIZE_640_180("SIZE_640_180", "c_b_32090",320, 90),
    SIZE_690_388("SIZE_690_388", "c_b_345194",345, 194),

    ;

    private String id;
    private String name;
    private int width;
    private int height;

    AdSize(String id, String name,int width, int height) {
        this.id = id;
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public static AdSize getEnumByName(String name) {
        for (AdSize item : AdSize.values()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }
    /**
     * A null or unknown measure finds no match, so appSize is used, and SIZE_DEFAULT is used only
     * when appSize is also null; each branch logs which source won.
     */
    public static AdSize process(AdSize appSize, String measure){
        AdSize adSize = getEnumByName(measure);
        if(adSize==null){
            adSize = appSize;
            if(adSize==null){
                adSize = SIZE_DEFAULT;
                Log.dp(String.format("当前广加载中[尺寸]：使用默认尺寸：%s",SIZE_DEFAULT.getName()));
            }else{
                Log.dp(String.format("当前广告加载中[尺寸]：使用app端尺寸：%s",appSize.getName()));
            }
        }else{
            Log.dp(String.format("当前广告加载中[尺寸]：使用后端尺寸：%s",adSize.getName()));
        }
        return adSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 根据容器的宽度及尺寸的宽高比例计算高度（向上取整）
     * @param adContainerWidth 广告容器的View宽度
     */
    public int getRealHeight(int adContainerWidth){
        // The float cast avoids integer division. For SIZE_690_388 in a 1080-wide container,
        // 345/194 ≈ 1.778 and 1080/1.778 ≈ 607.3, which rounds up to 608; a zero container width
        // gives 0.
        float aspectRatio = (float) this.width / this.height;
        return (int) Math.ceil(adContainerWidth / aspectRatio);
    }
}
