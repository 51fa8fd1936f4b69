/*
 * Turns a current and a total value into a percentage string and a 30-segment coloured bar.
 */
package com.fenvivan.mcgeasylevel.gui;

import java.text.DecimalFormat;

/**
 * 等级下面可视化经验百分比
 */
public final class ProgressBar {
    private float total;
    private float current;
    private String percent;

    public ProgressBar(float current, float total) {
        this.total = total;
        this.current = current;
        DecimalFormat df = new DecimalFormat("#.00");
        // The #.00 pattern keeps two decimals, so 150 of 300 gives 50.00%, but under one percent
        // the leading zero is dropped, as in .50%.
        percent = df.format(current / total * 100) + "%";

    }


    public String getPercent() {
        return percent;
    }

    public String getBar() {
        float percent = this.current / this.total * 100;
        // Each segment covers about 3.33 percent. At 50% progress is 15, so segments 0 to 14 are
        // green and the rest gray. At 0% everything is gray, and at 100% progress is 30, which no
        // index matches, so all stay green.
        int progress = (int) (percent / 3.33f);
        String str = "§a";
        for (int i = 0; i < 30; i++) {
            if (i == progress) {
                str = str + "§7";
            }
            str = str + "❘";
        }
        str = str + "§f";
        return str;
    }
}
