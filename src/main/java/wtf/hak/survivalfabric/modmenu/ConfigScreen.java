/*
 * Builds a scrollable settings screen from the public fields of ClientConfig by reflection: each
 * boolean, int, float or String field becomes one fixed-height row, and every edit is written into
 * the shared config object and saved at once. method_25426 builds the rows and their text fields
 * and clamps the scroll. method_25394 re-derives each row's y from scrollPosition on every call
 * and moves the text fields to match. Clicks go first to text fields, then to the scrollbar, then
 * to row toggles, and key and char events go only to the one text field the last click focused.
 * scrollPosition, scrolling and contentHeight are shared between method_25426, method_25394 and
 * the mouse handlers.
 */
package wtf.hak.survivalfabric.modmenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import wtf.hak.survivalfabric.config.client.ClientConfig;
import wtf.hak.survivalfabric.config.client.ClientConfigManager;

/**
 * A configuration screen for the Survival Fabric mod
 */
@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {
    /**
     * Row i's top is listTop + i*25 - scrollPosition, so the third row (i=2) at scroll 0 sits at
     * 40 + 50 = 90.
     */
    private static final int OPTION_HEIGHT = 25;
    private static final int SCROLL_BAR_WIDTH = 6;
    /**
     * These paddings give the list rectangle: on a 400x300 screen the list spans x 20..380 and y
     * 40..265, which is 300 - 40 - 35 = 225 tall.
     */
    private static final int TOP_PADDING = 40;
    private static final int BOTTOM_PADDING = 35;
    private static final int SIDE_PADDING = 20;

    private final class_437 parent;
    /**
     * Rows are kept in the order getFields returns, and a row's index in this list fixes its y.
     */
    private final List<ConfigOption<?>> options = new ArrayList<>();
    /**
     * Receives key and char events. It is set only by a click on a row's text field and cleared
     * at the start of every click.
     */
    private class_342 activeTextField = null;

    // Scrolling variables
    private float scrollPosition = 0;
    /**
     * True only between a press in the scrollbar column and the next release; method_25403 drags
     * only while it is set.
     */
    private boolean scrolling = false;
    /**
     * Set in method_25426 to rows times OPTION_HEIGHT; every handler compares it with listHeight
     * to decide whether scrolling and the scrollbar apply at all.
     */
    private int contentHeight = 0;

    /**
     * parent is the screen that the Done button reopens.
     */
    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Survival Fabric - Client Config"));
        this.parent = parent;
    }

    /**
     * Rebuilds every row from the current config on each call, including resizes. scrollPosition
     * is kept, clamped to the new list height.
     */
    @Override
    protected void method_25426() {
        // Clear existing options (important for resize)
        options.clear();

        // Calculate list dimensions
        int listWidth = this.field_22789 - 2 * SIDE_PADDING;
        int listHeight = this.field_22790 - TOP_PADDING - BOTTOM_PADDING;
        int listLeft = SIDE_PADDING;
        int listTop = TOP_PADDING;

        // Build one option per supported public config field
        int index = 0;
        // Only public fields are seen, and a field of any other type neither gets a row nor
        // advances index, so the rows stay packed with no gaps.
        for (Field field : ClientConfig.class.getFields()) {
            try {
                // Determine field type
                Class<?> type = field.getType();
                String name = formatFieldName(field.getName());

                ConfigOption<?> option = null;

                // Types are matched exactly, so a boxed Boolean or Integer field does not equal
                // boolean.class or int.class and gets no row.
                if (type == boolean.class) {
                    boolean value = field.getBoolean(ClientConfigManager.getConfig());
                    option = new BooleanConfigOption(name, field, value,
                            listLeft, listTop + index * OPTION_HEIGHT - (int)scrollPosition,
                            listWidth);
                } else if (type == int.class) {
                    int value = field.getInt(ClientConfigManager.getConfig());
                    option = new IntegerConfigOption(name, field, value,
                            listLeft, listTop + index * OPTION_HEIGHT - (int)scrollPosition,
                            listWidth);
                } else if (type == float.class) {
                    float value = field.getFloat(ClientConfigManager.getConfig());
                    option = new FloatConfigOption(name, field, value,
                            listLeft, listTop + index * OPTION_HEIGHT - (int)scrollPosition,
                            listWidth);
                } else if (type == String.class) {
                    String value = (String) field.get(ClientConfigManager.getConfig());
                    option = new StringConfigOption(name, field, value,
                            listLeft, listTop + index * OPTION_HEIGHT - (int)scrollPosition,
                            listWidth);
                }

                // option stays null for an unsupported type, and such a field is skipped here.
                if (option != null) {
                    options.add(option);
                    index++;
                }
            } catch (Exception e) {
                // A field that fails to read is printed and skipped without taking an index slot.
                e.printStackTrace();
            }
        }

        // Initialize text fields of numeric and string options
        for (ConfigOption<?> option : options) {
            // Text fields are created only after all rows exist, at each row's y at build time;
            // method_25394 moves them on every call after that.
            if (option instanceof NumericConfigOption) {
                ((NumericConfigOption<?>) option).createTextField(field_22787);
            } else if (option instanceof StringConfigOption) {
                ((StringConfigOption) option).createTextField(field_22787);
            }
        }

        // Total content height
        contentHeight = options.size() * OPTION_HEIGHT;
        // The scroll is clamped to 0..max(0, contentHeight - listHeight). For example, 12 rows
        // give 300 of content in a 225 list, so the scroll may range 0..75; if a resize makes the
        // list tall enough to fit everything, the scroll snaps back to 0.
        scrollPosition = class_3532.method_15363(scrollPosition, 0, Math.max(0, contentHeight - listHeight));

        // Add done button
        this.method_37063(class_4185.method_46430(
                        class_2561.method_43471("gui.done"),
                        button -> this.field_22787.method_1507(parent))
                .method_46434(this.field_22789 / 2 - 100, this.field_22790 - 27, 200, 20)
                .method_46431());
    }

    /**
     * Only the mouse handlers change scrollPosition, so this method recomputes every row's y and
     * text field position before drawing, and scrolling never has to touch the rows itself.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Draw background and the Done button
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw title
        int titleX = this.field_22789 / 2 - this.field_22793.method_27525(this.field_22785) / 2;
        // The title is centered by subtracting half its measured width from the middle of the
        // screen.
        context.method_51439(this.field_22793, this.field_22785, titleX, 15, 0xFFFFFF, true);

        // Calculate list dimensions
        int listWidth = this.field_22789 - 2 * SIDE_PADDING;
        int listHeight = this.field_22790 - TOP_PADDING - BOTTOM_PADDING;
        int listLeft = SIDE_PADDING;
        int listTop = TOP_PADDING;

        // Draw list border
        context.method_49601(listLeft, listTop, listLeft + listWidth, listTop + listHeight, 0x00000000);

        // Enable scissor to clip content outside the visible area
        context.method_44379(listLeft, listTop, listLeft + listWidth, listTop + listHeight);

        // Render visible options
        for (int i = 0; i < options.size(); i++) {
            ConfigOption<?> option = options.get(i);

            // Update option position
            option.y = listTop + i * OPTION_HEIGHT - (int)scrollPosition;

            // Update text field position if needed
            if (option instanceof NumericConfigOption) {
                ((NumericConfigOption<?>) option).updateTextFieldPosition();
            } else if (option instanceof StringConfigOption) {
                ((StringConfigOption) option).updateTextFieldPosition();
            }

            // Only render if it's inside the visible area
            if (option.y < listTop + listHeight && option.y + OPTION_HEIGHT > listTop) {
                // A row is drawn when any part of it overlaps the list, and the clipping set above
                // cuts off the rest. With the list bottom at 265, a row at y=250 is drawn even
                // though 10 units of it hang below.
                option.render(context, mouseX, mouseY, delta);
            }
        }

        // Ends the clipping region opened above; this must happen before the scrollbar is drawn,
        // because the scrollbar lies outside the list's right edge.
        context.method_44380();

        // Draw scrollbar if needed
        if (contentHeight > listHeight) {
            // The handle length is the visible fraction of the list, with a minimum of 20: with a
            // 225 list and 300 of content, 225/300*225 gives 168.
            int scrollBarHeight = Math.max(20, (int)((listHeight / (float)contentHeight) * listHeight));
            // The handle top moves linearly from listTop at scroll 0 to listTop + listHeight -
            // handle at full scroll. Continuing the example, a scroll of 75 out of 75 gives 40 +
            // (225 - 168) = 97. The division is by a positive number because contentHeight >
            // listHeight here.
            int scrollBarY = listTop + (int)((scrollPosition / (contentHeight - listHeight)) * (listHeight - scrollBarHeight));

            // Draw scrollbar track
            context.method_25294(listLeft + listWidth + 2, listTop,
                    listLeft + listWidth + 2 + SCROLL_BAR_WIDTH, listTop + listHeight,
                    0xFF404040);

            // Draw scrollbar handle
            context.method_25294(listLeft + listWidth + 2, scrollBarY,
                    listLeft + listWidth + 2 + SCROLL_BAR_WIDTH, scrollBarY + scrollBarHeight,
                    scrolling ? 0xFFAAAAAA : 0xFF808080);
        }
    }

    /**
     * A click passes through three stages in order: text field focus, scrollbar grab, then row
     * clicks. The first stage that takes the click returns true, and the later stages are skipped.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Calculate list dimensions
        int listWidth = this.field_22789 - 2 * SIDE_PADDING;
        int listHeight = this.field_22790 - TOP_PADDING - BOTTOM_PADDING;
        int listLeft = SIDE_PADDING;
        int listTop = TOP_PADDING;

        // Handle mouse clicks for options
        boolean handledByTextField = false;

        // Reset active text field
        activeTextField = null;

        // First check if we clicked on a text field
        if (mouseX >= listLeft && mouseX <= listLeft + listWidth &&
                mouseY >= listTop && mouseY <= listTop + listHeight) {

            // Only numeric and string rows have text fields, and only rows wholly inside the list
            // count, so a partly scrolled-off field ignores clicks.
            for (ConfigOption<?> option : options) {
                if (option.getTextField() != null) {
                    // Check if this option is visible
                    if (option.y >= listTop && option.y + OPTION_HEIGHT <= listTop + listHeight) {
                        class_342 textField = option.getTextField();

                        // Check if we clicked on the text field
                        if (textField.method_25405(mouseX, mouseY)) {
                            // The field that was hit takes focus and becomes the target for key
                            // and char events.
                            textField.method_25365(true);
                            activeTextField = textField;
                            handledByTextField = true;

                            // Make sure other text fields lose focus
                            for (ConfigOption<?> otherOption : options) {
                                // Clears focus on every other text field, including ones
                                // already checked in the outer loop, so at most one keeps focus.
                                if (otherOption.getTextField() != null && otherOption != option) {
                                    otherOption.getTextField().method_25365(false);
                                }
                            }

                            break;
                        } else {
                            // A visible field that was missed loses focus. A field partly scrolled
                            // out of view keeps whatever focus it had, but activeTextField is
                            // already null, so it receives no keys.
                            textField.method_25365(false);
                        }
                    }
                }
            }
        }

        // If we already handled this click as a text field, return
        if (handledByTextField) {
            return true;
        }

        // Check if we clicked on the scrollbar
        if (contentHeight > listHeight &&
                mouseX >= listLeft + listWidth + 2 && mouseX <= listLeft + listWidth + 2 + SCROLL_BAR_WIDTH &&
                mouseY >= listTop && mouseY <= listTop + listHeight) {
            // Any press in the scrollbar column starts a drag, even one off the handle; the scroll
            // does not jump to the click and only changes as method_25403 reports movement.
            scrolling = true;
            return true;
        }

        // Pass clicks to visible options
        if (mouseX >= listLeft && mouseX <= listLeft + listWidth &&
                mouseY >= listTop && mouseY <= listTop + listHeight) {
            // Only the first visible row under the cursor gets the click.
            for (ConfigOption<?> option : options) {
                // Check if this option is in the visible area
                if (option.isMouseOver(mouseX, mouseY) &&
                        option.y >= listTop && option.y + OPTION_HEIGHT <= listTop + listHeight) {

                    // A boolean row checks its own button inside onClick, so a click on its label
                    // is still consumed here and returns true, but changes nothing.
                    option.onClick(mouseX, mouseY);
                    return true;
                }
            }
        }

        // Clicks outside the list, or on no row, go to the superclass handler.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // If a text field is active, send keys to it
        if (activeTextField != null && activeTextField.method_25370()) {
            // Keys reach the text field only while it is still focused; otherwise the superclass
            // handles them.
            return activeTextField.method_25404(keyCode, scanCode, modifiers);
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // If a text field is active, send characters to it
        if (activeTextField != null && activeTextField.method_25370()) {
            return activeTextField.method_25400(chr, modifiers);
        }
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Reset scrolling state when mouse is released
        scrolling = false;
        // Clearing the flag on every release ends any drag, wherever the mouse is.
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        int listHeight = this.field_22790 - TOP_PADDING - BOTTOM_PADDING;
        int listTop = TOP_PADDING;

        // Handle scrollbar dragging
        if (scrolling && contentHeight > listHeight) {
            // Converts mouse movement into scroll so that dragging across the whole free track
            // (listHeight minus handle) scrolls the full maxScroll. For example, with a track of
            // 225 - 168 = 57 and a max of 75, a drag of 19 units gives 19/57*75 = 25 of scroll.
            // The handle formula repeats the one in method_25394, so the two must change together.
            float scrollFactor = (float)deltaY / (listHeight - Math.max(20, (int)((listHeight / (float)contentHeight) * listHeight)));
            float maxScroll = contentHeight - listHeight;
            // Clamping keeps fast drags past either end from overshooting the list.
            scrollPosition = class_3532.method_15363(scrollPosition + (scrollFactor * maxScroll), 0, maxScroll);
            return true;
        }

        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Calculate list dimensions
        int listWidth = this.field_22789 - 2 * SIDE_PADDING;
        int listHeight = this.field_22790 - TOP_PADDING - BOTTOM_PADDING;
        int listLeft = SIDE_PADDING;
        int listTop = TOP_PADDING;

        // Check if mouse is over list
        if (mouseX >= listLeft && mouseX <= listLeft + listWidth &&
                mouseY >= listTop && mouseY <= listTop + listHeight) {

            if (contentHeight > listHeight) {
                // Scroll the list
                float maxScroll = contentHeight - listHeight;
                // Each wheel step moves the list 10 units, and a positive verticalAmount scrolls
                // toward the top. When the list already fits, wheel events fall through to the
                // superclass.
                scrollPosition = class_3532.method_15363(scrollPosition - (float)verticalAmount * 10, 0, maxScroll);
                return true;
            }
        }

        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Capitalizes the first letter and inserts a space before each uppercase letter, so
     * renderWaterFog becomes "Render Water Fog" and a run of capitals such as fogABC becomes "Fog
     * A B C".
     */
    private String formatFieldName(String fieldName) {
        // Convert camelCase to Title Case with spaces
        StringBuilder result = new StringBuilder();
        char[] chars = fieldName.toCharArray();
        result.append(Character.toUpperCase(chars[0]));

        for (int i = 1; i < chars.length; i++) {
            if (Character.isUpperCase(chars[i])) {
                result.append(' ');
            }
            result.append(chars[i]);
        }

        return result.toString();
    }

    // Base class for config options
    @Environment(EnvType.CLIENT)
    private abstract class ConfigOption<T> {
        /**
         * The display label built by formatFieldName.
         */
        protected final String name;
        protected final Field field;
        /**
         * Mirrors the config field; a subclass updates it before saveValue writes it back.
         */
        protected T value;
        protected int x;
        /**
         * Overwritten on every method_25394 call from the row index and scroll; x keeps its
         * constructor value.
         */
        protected int y;
        protected final int width;

        public ConfigOption(String name, Field field, T initialValue, int x, int y, int width) {
            this.name = name;
            this.field = field;
            this.value = initialValue;
            this.x = x;
            this.y = y;
            this.width = width;
        }

        public abstract void render(class_332 context, int mouseX, int mouseY, float delta);

        public abstract void onClick(double mouseX, double mouseY);

        public boolean isMouseOver(double mouseX, double mouseY) {
            // The bounds are inclusive at both ends, so a point on the line between two rows
            // matches both, and the click loop takes the earlier row.
            return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + OPTION_HEIGHT;
        }

        /**
         * Writes value into the shared config object by reflection and saves it; each subclass
         * uses the setter for its own type.
         */
        protected abstract void saveValue();

        // Rows with a text field return it; the others have none.
        public class_342 getTextField() {
            return null;
        }
    }

    // Boolean toggle config option
    @Environment(EnvType.CLIENT)
    private class BooleanConfigOption extends ConfigOption<Boolean> {
        private static final int BUTTON_WIDTH = 40;
        private static final int BUTTON_HEIGHT = 20;

        public BooleanConfigOption(String name, Field field, Boolean initialValue, int x, int y, int width) {
            super(name, field, initialValue, x, y, width);
        }

        @Override
        public void render(class_332 context, int mouseX, int mouseY, float delta) {
            // Draw name
            context.method_51433(field_22793, name, x + 5, y + 8, 0xFFFFFF, true);

            // Draw button
            int buttonX = x + width - BUTTON_WIDTH - 5;
            // The button sits 5 units in from the row's right edge and 2 below its top.
            // isButtonHovered repeats this arithmetic, so both must change together.
            int buttonY = y + 2;

            boolean isHovered = isButtonHovered(mouseX, mouseY);
            int buttonColor = isHovered ? 0xFF404040 : 0xFF303030;
            int borderColor = isHovered ? 0xFFCCCCCC : 0xFF808080;

            // Draw button background
            context.method_25294(buttonX, buttonY, buttonX + BUTTON_WIDTH, buttonY + BUTTON_HEIGHT, borderColor);
            context.method_25294(buttonX + 1, buttonY + 1, buttonX + BUTTON_WIDTH - 1, buttonY + BUTTON_HEIGHT - 1, buttonColor);

            // Draw button text (true/false)
            String buttonText = value ? "true" : "false";
            int textColor = value ? 0x00BE00 : 0xBE0000;

            int textWidth = field_22793.method_1727(buttonText);
            // The label is centered by halving the width left over: a text 20 wide in the 40-wide
            // button starts 10 units in.
            context.method_51433(field_22793, buttonText, buttonX + (BUTTON_WIDTH - textWidth) / 2, buttonY + 6, textColor, true);
        }

        public boolean isButtonHovered(double mouseX, double mouseY) {
            int buttonX = x + width - BUTTON_WIDTH - 5;
            int buttonY = y + 2;
            return mouseX >= buttonX && mouseX <= buttonX + BUTTON_WIDTH && mouseY >= buttonY && mouseY <= buttonY + BUTTON_HEIGHT;
        }

        @Override
        public void onClick(double mouseX, double mouseY) {
            if (isButtonHovered(mouseX, mouseY)) {
                // The value flips and is saved at once, so every toggle writes the config with no
                // way to cancel.
                value = !value;
                saveValue();
            }
        }

        @Override
        protected void saveValue() {
            try {
                // setBoolean needs a primitive boolean field, which method_25426 checked before it
                // created this row.
                field.setBoolean(ClientConfigManager.getConfig(), value);
                ClientConfigManager.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Base class for numeric config options that use text fields
    @Environment(EnvType.CLIENT)
    private abstract class NumericConfigOption<T extends Number> extends ConfigOption<T> {
        private static final int FIELD_WIDTH = 60;
        private static final int FIELD_HEIGHT = 16;
        protected class_342 textField;

        public NumericConfigOption(String name, Field field, T initialValue, int x, int y, int width) {
            super(name, field, initialValue, x, y, width);
        }

        public void createTextField(class_310 client) {
            int fieldX = x + width - FIELD_WIDTH - 5;
            // The field's right edge sits 5 units inside the row and its top 4 below the row's
            // top, the same offsets updateTextFieldPosition uses.
            int fieldY = y + 4;

            textField = new class_342(field_22793, fieldX, fieldY, FIELD_WIDTH, FIELD_HEIGHT, class_2561.method_43470(""));
            textField.method_1852(value.toString());
            textField.method_1880(10);
            // The initial text is set before onTextChanged is registered, so filling in the
            // starting value does not trigger a save; after that every edit reaches onTextChanged.
            textField.method_1863(this::onTextChanged);
        }

        /**
         * Returns null until createTextField runs, and the click routing skips a row whose field
         * is null.
         */
        public class_342 getTextField() {
            return textField;
        }

        /**
         * Called on every method_25394 call so the field follows its row as y changes with the
         * scroll.
         */
        public void updateTextFieldPosition() {
            if (textField != null) {
                int fieldX = x + width - FIELD_WIDTH - 5;
                int fieldY = y + 4;

                textField.method_46421(fieldX);
                textField.method_46419(fieldY);
            }
        }

        @Override
        public void render(class_332 context, int mouseX, int mouseY, float delta) {
            // Draw name
            context.method_51433(field_22793, name, x + 5, y + 8, 0xFFFFFF, true);

            // Draw text field
            if (textField != null) {
                textField.method_25394(context, mouseX, mouseY, delta);
            }
        }

        protected abstract void onTextChanged(String newText);

        @Override
        public void onClick(double mouseX, double mouseY) {
            // Text field handling is done in the main screen click handler
        }
    }

    // Integer config option
    @Environment(EnvType.CLIENT)
    private class IntegerConfigOption extends NumericConfigOption<Integer> {
        public IntegerConfigOption(String name, Field field, Integer initialValue, int x, int y, int width) {
            super(name, field, initialValue, x, y, width);
        }

        @Override
        protected void onTextChanged(String newText) {
            try {
                // Integer.parseInt rejects an empty field, a lone minus sign, decimals, and values
                // outside the int range such as 3000000000; in each case value and the saved
                // config stay as they were.
                value = Integer.parseInt(newText);
                saveValue();
            } catch (NumberFormatException ignored) {}
        }

        @Override
        protected void saveValue() {
            try {
                // value is unboxed to an int for setInt.
                field.setInt(ClientConfigManager.getConfig(), value);
                ClientConfigManager.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Float config option
    @Environment(EnvType.CLIENT)
    private class FloatConfigOption extends NumericConfigOption<Float> {
        public FloatConfigOption(String name, Field field, Float initialValue, int x, int y, int width) {
            super(name, field, initialValue, x, y, width);
        }

        @Override
        protected void onTextChanged(String newText) {
            try {
                // Float.parseFloat also accepts forms such as 1e3, 2f or NaN, which are stored
                // exactly as parsed.
                value = Float.parseFloat(newText);
                saveValue();
            } catch (NumberFormatException ignored) {}
        }

        @Override
        protected void saveValue() {
            try {
                // value is unboxed to a float for setFloat.
                field.setFloat(ClientConfigManager.getConfig(), value);
                ClientConfigManager.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // String config option
    @Environment(EnvType.CLIENT)
    private class StringConfigOption extends ConfigOption<String> {
        private static final int FIELD_WIDTH = 60;
        private static final int FIELD_HEIGHT = 16;
        protected class_342 textField;

        public StringConfigOption(String name, Field field, String initialValue, int x, int y, int width) {
            super(name, field, initialValue, x, y, width);
        }

        public void createTextField(class_310 client) {
            int fieldX = x + width - FIELD_WIDTH - 5;
            int fieldY = y + 4;

            textField = new class_342(field_22793, fieldX, fieldY, FIELD_WIDTH, FIELD_HEIGHT, class_2561.method_43470(""));
            textField.method_1852(value);
            textField.method_1880(10);
            textField.method_1863(this::onTextChanged);
        }

        public class_342 getTextField() {
            return textField;
        }

        public void updateTextFieldPosition() {
            if (textField != null) {
                int fieldX = x + width - FIELD_WIDTH - 5;
                int fieldY = y + 4;

                textField.method_46421(fieldX);
                textField.method_46419(fieldY);
            }
        }

        @Override
        public void render(class_332 context, int mouseX, int mouseY, float delta) {
            // Draw name
            context.method_51433(field_22793, name, x + 5, y + 8, 0xFFFFFF, true);

            // Draw text field
            if (textField != null) {
                textField.method_25394(context, mouseX, mouseY, delta);
            }
        }

        @Override
        public void onClick(double mouseX, double mouseY) {
            // Text field handling is done in the main screen click handler
        }

        public void onTextChanged(String newText) {
            try {
                // Any text, including an empty field, is stored and saved on every change.
                value = newText;
                saveValue();
            } catch (NumberFormatException ignored) {}
        }

        @Override
        protected void saveValue() {
            try {
                // Plain set is used because a String field has no primitive setter.
                field.set(ClientConfigManager.getConfig(), value);
                ClientConfigManager.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
