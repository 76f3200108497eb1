/*
 * Builds view backgrounds from custom layout attributes, plus small factories for two-state
 * StateListDrawables. apply reads a view's aedu_drawable attributes: type 1 turns a pair of
 * drawable references or a pair of hex colors into a StateListDrawable keyed on checked, selected
 * or enabled, while other types with a shape build one GradientDrawable from orientation,
 * gradient, fill, stroke and corner attributes. The three state factories only choose the state
 * pairs and pass them to createStateListDrawable, which pairs each state array with the drawable
 * at the same index.
 */
package net.ralrivel.aedu.ui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import net.ralrivel.aedu.ui.R;

/**
 * Drawable工具类<br>
 */
@SuppressLint("ResourceType")
public class DrawableUtil {

    /**
     * 创建选中背景图
     */
    public static Drawable createCheckableDrawable(Context context, int unCheckedId, int checkedId) {
        // Unchecked first and checked second; a StateListDrawable shows the first entry whose
        // states match, and a view is always in one of these two, so exactly one applies.
        int[][] states = {
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

        int[] drawables = {unCheckedId, checkedId};
        return createStateListDrawable(context, states, drawables);
    }

    /**
     * 创建选中背景图
     */
    public static Drawable createSelectableDrawable(Context context, int unSelectedId, int selectedId) {
        int[][] states = {
                new int[]{-android.R.attr.state_selected},
                new int[]{android.R.attr.state_selected}
        };

        int[] drawables = {unSelectedId, selectedId};
        return createStateListDrawable(context, states, drawables);
    }

    /**
     * Enable背景图
     */
    public static Drawable createEnableDrawable(Context context, int disabledId, int enabledId) {
        // The negative attr id means the state must be absent, so the first entry matches a
        // disabled view.
        int[][] states = {
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled},
        };

        int[] drawables = {disabledId, enabledId};
        return createStateListDrawable(context, states, drawables);
    }

    /**
     * 创建状态列表图片
     *
     * @param states   状态
     * @param drawable 图片
     */
    @Nullable
    public static Drawable createStateListDrawable(@NonNull Context context, @NonNull int[][] states, @NonNull int[] drawable) {
        // The arrays are parallel, one drawable per state array; a length mismatch returns null
        // rather than a partial list, so callers must handle null. Empty arrays give an empty
        // StateListDrawable.
        if (states.length != drawable.length) {
            return null;
        }

        StateListDrawable listDrawable = new StateListDrawable();
        for (int i = 0; i < states.length; i++) {
            // Each id is loaded from resources on every call, so an id that does not exist throws
            // Resources.NotFoundException here.
            listDrawable.addState(states[i], context.getResources().getDrawable(drawable[i]));
        }
        return listDrawable;
    }

    @Nullable
    public static Drawable createStateListDrawable(@NonNull int[][] states, @NonNull Drawable[] drawable) {
        // Same null rule as the id-based overload, for callers that already hold Drawable objects.
        if (states.length != drawable.length) {
            return null;
        }

        StateListDrawable listDrawable = new StateListDrawable();
        for (int i = 0; i < states.length; i++) {
            listDrawable.addState(states[i], drawable[i]);
        }
        return listDrawable;
    }

    private static String[] parseResource(String resource) {
        // Accepts text like R.drawable.ic_back and splits it on dots into R, the resource type and
        // the name; any other text gives null.
        if (resource.matches("R\\.(\\S+)\\.(\\S+)")) {
            return resource.split("\\.");
        } else {
            return null;
        }
    }

    private static int parseResourceId(Context context, String resource) {
        String[] params = parseResource(resource);
        if (params == null) {
            return 0;
        }
        int id;
        // Looks the name up under the application's package, with params[1] as the type and
        // params[2] as the name; getIdentifier gives 0 when nothing matches, the same value
        // returned for unparseable text.
        id = context.getResources().getIdentifier(params[2], params[1], context.getApplicationContext().getPackageName());
        return id;
    }

    private static int parseColor(String resource) {
        int color;
        // Short form doubles each digit, so #f80 becomes ff, 88, 00 and Color.rgb(255, 136, 0),
        // fully opaque.
        if (resource.matches("#[0-9a-fA-F]{3}")) {
            int red = Integer.parseInt(resource.substring(1, 2) + resource.substring(1, 2), 16);
            int green = Integer.parseInt(resource.substring(2, 3) + resource.substring(2, 3), 16);
            int blue = Integer.parseInt(resource.substring(3) + resource.substring(3), 16);
            color = Color.rgb(red, green, blue);
        } else if (resource.matches("#[0-9a-fA-F]{6}")) {
            int red = Integer.parseInt(resource.substring(1, 3), 16);
            int green = Integer.parseInt(resource.substring(3, 5), 16);
            int blue = Integer.parseInt(resource.substring(5), 16);
            color = Color.rgb(red, green, blue);
        } else if (resource.matches("#[0-9a-fA-F]{8}")) {
            int alpha = Integer.parseInt(resource.substring(1, 3), 16);
            int red = Integer.parseInt(resource.substring(3, 5), 16);
            int green = Integer.parseInt(resource.substring(5, 7), 16);
            int blue = Integer.parseInt(resource.substring(7), 16);
            color = Color.argb(alpha, red, green, blue);
        } else {
            color = -1;
        }
        return color;
    }

    public static void apply(View view, AttributeSet attrs) {
        // Without a view or attributes there is nothing to read, so the view keeps its current
        // background.
        if (view == null || attrs == null) {
            return;
        }

        TypedArray aeduDrawable = view.getContext().obtainStyledAttributes(attrs, R.styleable.aedu_drawable);
        // A missing type attribute reads as -1, meaning the view asked for no generated
        // background.
        int type = aeduDrawable.getInt(R.styleable.aedu_drawable_aedu_drawable_type, -1);

        if (-1 == type) {
            // The TypedArray is recycled before each normal return, since it is pooled and must
            // not be read afterwards.
            aeduDrawable.recycle();
            return;
        }

        // 1: 状态图片/颜色
        if (1 == type) {
            // state picks the pair: 1 checked, 2 selected, 0 enabled; any other value sets no
            // background.
            int state = aeduDrawable.getInt(R.styleable.aedu_drawable_aedu_drawable_state_type, -1);
            String ids = aeduDrawable.getString(R.styleable.aedu_drawable_aedu_drawable_state_res_ids);
            if (ids != null) {
                // Two drawable or mipmap references joined by one comma with no spaces, names in
                // lowercase letters, digits and underscores.
                if (ids.matches("R.(mipmap|drawable).[_0-9a-z]+,R.(mipmap|drawable).[_0-9a-z]+")) {
                    String[] idStrs = ids.split(",");
                    int selectedId = parseResourceId(view.getContext(), idStrs[0]);
                    int unselectedId = parseResourceId(view.getContext(), idStrs[1]);
                    // Both references must resolve; if either name is not found no background is
                    // set.
                    if (selectedId != 0 && unselectedId != 0) {
                        Drawable drawable;
                        switch (state) {
                            case 1:
                                // The first listed resource goes to the factory's first argument,
                                // the unchecked, unselected or disabled slot.
                                drawable = DrawableUtil.createCheckableDrawable(view.getContext(), selectedId, unselectedId);
                                view.setBackground(drawable);
                                break;
                            case 2:
                                drawable = DrawableUtil.createSelectableDrawable(view.getContext(), selectedId, unselectedId);
                                view.setBackground(drawable);
                                break;
                            case 0:
                                drawable = DrawableUtil.createEnableDrawable(view.getContext(), selectedId, unselectedId);
                                view.setBackground(drawable);
                                break;
                            default:
                                break;
                        }
                    }
                } else if (ids.matches("(#[0-9a-fA-F]{3}|#[0-9a-fA-F]{6}|#[0-9a-fA-F]{8}),(#[0-9a-fA-F]{3}|#[0-9a-fA-F]{6}|#[0-9a-fA-F]{8})")) {
                    String[] idStrs = ids.split(",");
                    int[][] states = null;
                    switch (state) {
                        case 1:
                            // Here the positive state comes first, so the first color shows when
                            // checked, selected or enabled and the second otherwise.
                            states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}};
                            break;
                        case 2:
                            states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}};
                            break;
                        case 0:
                            states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}};
                            break;
                        default:
                            break;
                    }
                    int color1 = parseColor(idStrs[0]);
                    int color2 = parseColor(idStrs[1]);
                    // Both colors matched the pattern above, so they parse; opaque ones are
                    // negative ints and white is -1, so no sign test applies.
                    if (states != null) {
                        // Both arrays have length two, so the null result of a length mismatch
                        // cannot occur here.
                        Drawable drawable = createStateListDrawable(states, new Drawable[]{new ColorDrawable(color1), new ColorDrawable(color2)});
                        view.setBackground(drawable);
                    }
                }
            }
            aeduDrawable.recycle();
            return;
        }

        // Past type 1 a shape attribute is required; without it no background is generated.
        int shape = aeduDrawable.getInt(R.styleable.aedu_drawable_aedu_drawable_shape, -1);
        if (shape == -1) {
            aeduDrawable.recycle();
            return;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();

        // 0 gives a rectangle and 1 an oval; other values leave GradientDrawable's default
        // rectangle.
        switch (shape) {
            case 0:
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case 1:
                gradientDrawable.setShape(GradientDrawable.OVAL);
                break;
            default:
                break;
        }

        // An absent attribute reads as 720, and any value of 360 or more skips orientation,
        // keeping GradientDrawable's default top-to-bottom gradient.
        int degrees = aeduDrawable.getInt(R.styleable.aedu_drawable_aedu_drawable_degrees, 720);
        if (degrees < 360) {
            // Values below 360 must be multiples of 45, else inflation fails: 100 throws, while
            // -45 passes but matches no case and leaves the orientation as it was.
            if (degrees % 45 != 0) {
                throw new RuntimeException(aeduDrawable.getPositionDescription()
                        + "<gradient> tag requires 'degrees' attribute to be a multiple of 45");
            }

            // Angles run counterclockwise from left-to-right, as in a gradient XML tag: 90 gives
            // BOTTOM_TOP and 270 gives TOP_BOTTOM.
            switch (degrees) {
                case 0:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    break;
                case 45:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                    break;
                case 90:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                    break;
                case 135:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.BR_TL);
                    break;
                case 180:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                    break;
                case 225:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TR_BL);
                    break;
                case 270:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    break;
                case 315:
                    gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                    break;
            }
        }

        final int gradientType = aeduDrawable.getInt(R.styleable.aedu_drawable_aedu_drawable_radient_type, -1);
        // 0 linear, 1 radial, 2 sweep; absent or other values keep the default linear type.
        if (gradientType >= 0) {
            switch (gradientType) {
                case 0:
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    break;
                case 1:
                    gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    break;
                case 2:
                    gradientDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                    break;
                default:
                    break;
            }
        }

        float cx, cy;
        cx = aeduDrawable.getFloat(R.styleable.aedu_drawable_aedu_drawable_radient_center_x, -1);
        cy = aeduDrawable.getFloat(R.styleable.aedu_drawable_aedu_drawable_radient_center_y, -1);
        // Both coordinates must lie within 0 to 1; a missing attribute reads as -1 and fails, and
        // NaN fails too because Float.compare ranks NaN above 1.
        if (Float.compare(cx, 0) >= 0 && Float.compare(cy, 0) >= 0
                && Float.compare(cx, 1) <= 0 && Float.compare(cy, 1) <= 0) {
            gradientDrawable.setGradientCenter(cx, cy);
        }

        final int gradientRadius = aeduDrawable.getDimensionPixelSize(R.styleable.aedu_drawable_aedu_drawable_radient_radius, -1);
        // Absent reads as -1 and is skipped, while 0 is still applied.
        if (gradientRadius >= 0) {
            gradientDrawable.setGradientRadius(gradientRadius);
        }

        //填充色
        ColorStateList solidColorStateList = null;
        try {
            // Any exception from reading the value as a color list is swallowed, so a
            // comma-separated color string can still be read as text below.
            solidColorStateList = aeduDrawable.getColorStateList(R.styleable.aedu_drawable_aedu_drawable_solid_color);
        } catch (Exception e) {
            //ignore...
        }
        if (solidColorStateList != null) {
            gradientDrawable.setColor(solidColorStateList);
        } else {
            String colorsStr = aeduDrawable.getString(R.styleable.aedu_drawable_aedu_drawable_solid_color);
            if (colorsStr != null) {
                // The whole string must be one or more hex colors joined by commas, otherwise
                // inflation fails with the text in the message.
                if (!colorsStr.matches("(#[0-9a-fA-F]{3}|#[0-9a-fA-F]{6}|#[0-9a-fA-F]{8})(,(#[0-9a-fA-F]{3}|#[0-9a-fA-F]{6}|#[0-9a-fA-F]{8}))*")) {
                    throw new RuntimeException(String.format(Locale.getDefault(), "Invalid colors[%s]", colorsStr));
                }
                String[] colorsArray = colorsStr.split(",");
                if (colorsArray.length > 0) {
                    int[] colors = new int[colorsArray.length];
                    for (int i = 0; i < colorsArray.length; i++) {
                        String color = colorsArray[i];
                        // Each entry is decoded as in parseColor; every entry already matched one
                        // of these three forms, so each slot in colors is filled.
                        if (color.matches("#[0-9a-fA-F]{3}")) {
                            int red = Integer.parseInt(color.substring(1, 2) + color.substring(1, 2), 16);
                            int green = Integer.parseInt(color.substring(2, 3) + color.substring(2, 3), 16);
                            int blue = Integer.parseInt(color.substring(3) + color.substring(3), 16);
                            colors[i] = Color.rgb(red, green, blue);
                        } else if (color.matches("#[0-9a-fA-F]{6}")) {
                            int red = Integer.parseInt(color.substring(1, 3), 16);
                            int green = Integer.parseInt(color.substring(3, 5), 16);
                            int blue = Integer.parseInt(color.substring(5), 16);
                            colors[i] = Color.rgb(red, green, blue);
                        } else if (color.matches("#[0-9a-fA-F]{8}")) {
                            int alpha = Integer.parseInt(color.substring(1, 3), 16);
                            int red = Integer.parseInt(color.substring(3, 5), 16);
                            int green = Integer.parseInt(color.substring(5, 7), 16);
                            int blue = Integer.parseInt(color.substring(7), 16);
                            colors[i] = Color.argb(alpha, red, green, blue);
                        }
                    }
                    // Several colors become gradient stops: #f00,#00f gives a gradient from red to
                    // blue along the orientation set above.
                    gradientDrawable.setColors(colors);
                }
            }
        }

        //描边
        int strokeWidth = aeduDrawable.getDimensionPixelSize(R.styleable.aedu_drawable_aedu_drawable_stroke_width, -1);
        ColorStateList strokeColor = aeduDrawable.getColorStateList(R.styleable.aedu_drawable_aedu_drawable_stroke_color);
        // A stroke needs both a positive width and a color; otherwise none is drawn.
        if (strokeWidth > 0 && strokeColor != null) {
            //线段间距
            int lineSpace = aeduDrawable.getDimensionPixelSize(R.styleable.aedu_drawable_aedu_drawable_stroke_dash_gap, -1);
            //线段宽度
            int lineWidth = aeduDrawable.getDimensionPixelSize(R.styleable.aedu_drawable_aedu_drawable_stroke_dash_width, -1);

            // Dashes are used only when both gap and dash length are positive; the call takes dash
            // length before gap.
            if (lineSpace > 0 && lineWidth > 0) {
                gradientDrawable.setStroke(strokeWidth, strokeColor, lineWidth, lineSpace);
            } else {
                gradientDrawable.setStroke(strokeWidth, strokeColor);
            }
        }

        //圆角
        int radius = aeduDrawable.getDimensionPixelSize(R.styleable.aedu_drawable_aedu_drawable_radius, -1);
        // One positive radius rounds all four corners equally and the per-corner attributes are
        // then ignored.
        if (radius > 0) {
            gradientDrawable.setCornerRadius(radius);
        } else {
            int leftTop = aeduDrawable.getDimensionPixelSize(R.styleable.aedu_drawable_aedu_drawable_left_top_radius, 0);
            int leftBottom = aeduDrawable.getDimensionPixelSize(R.styleable.aedu_drawable_aedu_drawable_left_bottom_radius, 0);
            int rightTop = aeduDrawable.getDimensionPixelSize(R.styleable.aedu_drawable_aedu_drawable_right_top_radius, 0);
            int rightBottom = aeduDrawable.getDimensionPixelSize(R.styleable.aedu_drawable_aedu_drawable_right_bottom_radius, 0);

            // Otherwise the four corner attributes, each defaulting to 0, fill x/y pairs for
            // top-left, top-right, bottom-right and bottom-left; with none set all corners stay
            // square.
            float[] radii = new float[8];
            radii[0] = radii[1] = leftTop;//左上角
            radii[2] = radii[3] = rightTop;//右上角
            radii[4] = radii[5] = rightBottom;//右下角
            radii[6] = radii[7] = leftBottom;//左下角

            gradientDrawable.setCornerRadii(radii);
        }
        // Every value has already been read out, so the array can be recycled before the view's
        // background is replaced.
        aeduDrawable.recycle();
        view.setBackground(gradientDrawable);
    }
}
