/*
 * Darkens a color for a status bar by scaling each RGB channel toward black by the given alpha,
 * and returns a fully opaque result.
 */
package app.layout;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import app.res.ids.ViewIds;

public class ColorUtils {

  public final static int fakeStatusBarId = ViewIds.statusbarutil_fake_status_bar_view;

  /**
   * @param color          color({@link Color})值
   * @param statusBarAlpha alpha值
   * @return 最终的状态栏颜色
   */
  public static int blendColorWithAlpha(@ColorInt int color, int statusBarAlpha) {
    // An alpha of 0 returns the input unchanged, including its own alpha byte; any other alpha
    // gives a result with alpha 0xff.
    if (statusBarAlpha == 0) {
      return color;
    }

    // 计算状态栏颜色的红色分量 (通过与0xff的AND运算提取)
    // 然后乘以(1 - alpha/255)来模拟alpha透明效果
    int redColor = (Color.red(color) & 0xff);
    float fadeColor = (1.0f - statusBarAlpha / 255f);
    // Adding 0.5 before the int cast rounds to the nearest value. For example, red 200 with alpha
    // 128 gives fade 1 − 128/255 ≈ 0.498, and 200 × 0.498 + 0.5 ≈ 100.1, so 100. An alpha of 255
    // gives black.
    int _red = (int) (redColor * fadeColor + 0.5d);

    // 计算状态栏颜色的绿色分量
    // 公式同上
    int greenColor = (Color.green(color) & 0xff);
    int _green = (int) (greenColor * fadeColor + 0.5d);

    // 计算状态栏颜色的蓝色分量
    // 公式同上
    int blueColor = (Color.blue(color) & 0xff);
    int _blue = (int) (blueColor * fadeColor + 0.5d);

    // 将红、绿、蓝分量合并成一个颜色值，并设置最高位为0xff作为alpha值
    return Color.argb(0xff, _red, _green, _blue);
  }

}
