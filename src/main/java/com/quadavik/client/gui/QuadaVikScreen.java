/*
 * Draws the disc player screen and turns left clicks, drags and wheel scrolls into calls on the
 * shared engine. Each draw pass recomputes the layout from the screen size and stores the
 * rectangles of the drawn tabs, the track list and the controls in fields. The input handlers
 * hit-test against those stored rectangles, so input acts on the layout of the most recent draw.
 * The selected category and the scroll offset belong to the screen: the category picks which
 * catalog list is shown, and the offset is clamped only while the list is drawn. A volume drag is
 * tracked by a flag that is set on a press inside the slider and cleared on left release.
 */
package com.quadavik.client.gui;

import com.quadavik.client.audio.QuadaVikEngine;
import com.quadavik.client.audio.Track;
import com.quadavik.client.audio.TrackCatalog;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The Disc Player menu screen with a fully custom-drawn UI built from flat
 * panels, outlines, tabs and toggles.
 * Shows the track list, playback controls, loop toggle, volume slider, a
 * "now playing" HUD toggle and a "now playing" status block.
 */
@Environment(EnvType.CLIENT)
public class QuadaVikScreen extends class_437 {

    /**
     * Sizes in pixels. LIST_ITEM_HEIGHT and CATEGORY_TAB_HEIGHT also serve as hit-test heights, so
     * changing them changes both drawing and clicks.
     */
    private static final int PANEL_MARGIN = 20;
    private static final int LIST_ITEM_HEIGHT = 16;
    private static final int HEADER_HEIGHT = 28;
    private static final int CONTROL_BAR_HEIGHT = 78;
    private static final int CATEGORY_TAB_HEIGHT = 18;

    /**
     * Shared engine, read for everything displayed and called for every playback change made from
     * this screen.
     */
    private final QuadaVikEngine engine = QuadaVikEngine.get();

    /**
     * Track list rectangle, written on each draw and read by the click and scroll handlers. It is
     * all zero until the first draw, so no click or scroll can hit the list before then.
     */
    private int listX, listY, listWidth, listHeight;
    /**
     * Index of the first visible track. The wheel handler may push it out of range, and
     * renderTrackList pulls it back into 0..maxScroll on the next draw.
     */
    private int scrollOffset = 0;

    /**
     * Null stands for the All tab, for which currentTracks returns the whole catalog.
     */
    private Track.Category selectedCategory = null;

    /**
     * True from a left press inside the volume slider until left release. While it is true, drags
     * keep setting the volume even after the cursor leaves the slider, and the slider stays
     * highlighted.
     */
    private boolean draggingVolume = false;

    public QuadaVikScreen() {
        super(class_2561.method_43470("Disc Player"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The dim fill goes first so that the panel and everything after it draw over it.
        renderBackgroundDim(ctx);

        int panelX = PANEL_MARGIN;
        int panelY = PANEL_MARGIN;
        // The panel fills the screen minus 20 px on each side, so a 480 px wide screen gives a 440
        // px panel.
        int panelWidth = this.field_22789 - PANEL_MARGIN * 2;
        int panelHeight = this.field_22790 - PANEL_MARGIN * 2;
        UiRenderer.panel(ctx, panelX, panelY, panelWidth, panelHeight);

        // Header (9 is the font's line height)
        UiRenderer.textPrimary(ctx, this.field_22793, "DISC PLAYER", panelX + 12, panelY + 10);
        int trackCount = TrackCatalog.all().size();
        UiRenderer.textSecondary(ctx, this.field_22793, trackCount + " tracks available", panelX + 12, panelY + 10 + 9 + 2);
        // Separator under header
        UiRenderer.strokeRect(ctx, panelX, panelY + HEADER_HEIGHT, panelWidth, 1, UiRenderer.PANEL_BORDER);

        // Category tabs
        renderCategoryTabs(ctx, mouseX, mouseY, panelX + 12, panelY + HEADER_HEIGHT + 6, panelWidth - 24);

        // Content starts below the header, a 6 px gap, the tab row and an 8 px gap. contentHeight
        // also keeps 12 px of bottom padding, so a 300 px panel gives 300 - 60 - 12 = 228.
        int contentY = panelY + HEADER_HEIGHT + 6 + CATEGORY_TAB_HEIGHT + 8;
        int contentHeight = panelHeight - (HEADER_HEIGHT + 6 + CATEGORY_TAB_HEIGHT + 8) - 12;
        int rightWidth = 190;

        // Track list (left)
        listX = panelX + 12;
        listY = contentY;
        // The list takes what is left after the fixed 190 px control column, 12 px padding on each
        // side and an 8 px gutter: a 440 px panel gives 440 - 190 - 32 = 218.
        listWidth = panelWidth - rightWidth - 12 - 12 - 8;
        listHeight = contentHeight;
        renderTrackList(ctx, mouseX, mouseY);

        // Control panel (right)
        int controlX = listX + listWidth + 8;
        renderControlPanel(ctx, mouseX, mouseY, controlX, contentY, rightWidth, contentHeight);

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void renderBackgroundDim(class_332 ctx) {
        ctx.method_25294(0, 0, this.field_22789, this.field_22790, 0x90000000);
    }

    /**
     * Rectangles as {x, y, width, height} and categories of the tabs drawn in the last pass. The
     * two lists are index-aligned, so a click inside tabBounds[i] selects tabCategories[i].
     */
    private final List<int[]> tabBounds = new ArrayList<>();
    private final List<Track.Category> tabCategories = new ArrayList<>();

    private void renderCategoryTabs(class_332 ctx, int mouseX, int mouseY, int x, int y, int availableWidth) {
        // Cleared on each pass, so a tab dropped for lack of width stops being clickable.
        tabBounds.clear();
        tabCategories.clear();

        List<String> labels = new ArrayList<>();
        List<Track.Category> categories = new ArrayList<>();
        // The All tab comes first with a null category, followed by one tab per category in
        // declaration order.
        labels.add("All");
        categories.add(null);
        for (Track.Category c : Track.Category.values()) {
            labels.add(c.displayName);
            categories.add(c);
        }

        int tabX = x;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            // Tab width is the label width plus 8 px on each side, and tabs are placed 4 px apart.
            int tabWidth = this.field_22793.method_1727(label) + 16;
            // A tab that would overrun the available width is neither drawn nor clickable, and
            // neither are the tabs past it.
            if (tabX + tabWidth > x + availableWidth) break;
            boolean hovered = UiRenderer.isHovered(mouseX, mouseY, tabX, y, tabWidth, CATEGORY_TAB_HEIGHT);
            // Reference comparison is enough here because categories are enum constants and All is
            // null on both sides.
            boolean selected = categories.get(i) == this.selectedCategory;

            int fill = selected ? UiRenderer.TOGGLE_ON_FILL : hovered ? UiRenderer.BUTTON_FILL_HOVER : UiRenderer.BUTTON_FILL;
            int border = (selected || hovered) ? UiRenderer.ACCENT : UiRenderer.PANEL_BORDER;
            UiRenderer.panel(ctx, tabX, y, tabWidth, CATEGORY_TAB_HEIGHT, fill, border);

            int textColor = selected ? UiRenderer.TEXT_PRIMARY : UiRenderer.TEXT_SECONDARY;
            // (18 - 9) / 2 = 4 centres the 9 px text vertically in the tab.
            ctx.method_27535(this.field_22793, class_2561.method_43470(label), tabX + 8, y + (CATEGORY_TAB_HEIGHT - 9) / 2, textColor);

            tabBounds.add(new int[]{tabX, y, tabWidth, CATEGORY_TAB_HEIGHT});
            tabCategories.add(categories.get(i));
            tabX += tabWidth + 4;
        }
    }

    /**
     * Recomputed on every call instead of cached, so draw and click both look rows up in the list
     * for the current category.
     */
    private List<Track> currentTracks() {
        return selectedCategory == null ? TrackCatalog.all() : TrackCatalog.byCategory(selectedCategory);
    }

    private void renderTrackList(class_332 ctx, int mouseX, int mouseY) {
        UiRenderer.panel(ctx, listX, listY, listWidth, listHeight, UiRenderer.BUTTON_FILL, UiRenderer.PANEL_BORDER);

        // This call and the matching one after the loop bracket the row drawing with the list's
        // inner rectangle, one pixel inside the border. The extra row the loop draws can extend
        // past that rectangle's bottom edge.
        ctx.method_44379(listX + 1, listY + 1, listX + listWidth - 1, listY + listHeight - 1);
        List<Track> tracks = currentTracks();
        // Only whole rows count. A 200 px list fits 12 rows, and with 30 tracks maxScroll is 18,
        // so the offset runs 0..18 and the last row shown at offset 18 is track 29.
        int maxVisible = listHeight / LIST_ITEM_HEIGHT;
        int maxScroll = Math.max(0, tracks.size() - maxVisible);
        // Clamps any offset that wheel scrolling left out of range.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        // Draws one row beyond maxVisible so that a partly visible bottom row is filled, and stops
        // at the end of the list.
        for (int i = 0; i < maxVisible + 1 && (i + scrollOffset) < tracks.size(); i++) {
            Track track = tracks.get(i + scrollOffset);
            int rowY = listY + i * LIST_ITEM_HEIGHT;
            boolean hovered = UiRenderer.isHovered(mouseX, mouseY, listX, rowY, listWidth, LIST_ITEM_HEIGHT);
            // Identity comparison: a row counts as current only if it is the same Track object the
            // engine holds.
            boolean isCurrent = engine.getCurrentTrack() == track;

            if (isCurrent) {
                ctx.method_25294(listX + 1, rowY, listX + listWidth - 1, rowY + LIST_ITEM_HEIGHT, UiRenderer.TOGGLE_ON_FILL);
                ctx.method_25294(listX + 1, rowY, listX + 3, rowY + LIST_ITEM_HEIGHT, UiRenderer.ACCENT);
            } else if (hovered) {
                ctx.method_25294(listX + 1, rowY, listX + listWidth - 1, rowY + LIST_ITEM_HEIGHT, UiRenderer.BUTTON_FILL_HOVER);
            }

            // The current track stays in primary colour even when unavailable. Other unavailable
            // tracks are dimmed, and clicking them starts nothing.
            int textColor = isCurrent ? UiRenderer.TEXT_PRIMARY
                    : track.isAvailable() ? UiRenderer.TEXT_PRIMARY : UiRenderer.TEXT_SECONDARY;
            ctx.method_27535(this.field_22793, class_2561.method_43470(track.getDisplayName()), listX + 8,
                    rowY + (LIST_ITEM_HEIGHT - 9) / 2, textColor);

            String catTag = track.getCategory().displayName;
            int tagWidth = this.field_22793.method_1727(catTag);
            // The category name is right-aligned 8 px in from the list's right edge.
            ctx.method_27535(this.field_22793, class_2561.method_43470(catTag), listX + listWidth - tagWidth - 8,
                    rowY + (LIST_ITEM_HEIGHT - 9) / 2, UiRenderer.TEXT_SECONDARY);
        }
        ctx.method_44380();

        // Scrollbar
        if (maxScroll > 0) {
            int trackHeight = listHeight - 2;
            // Thumb height is the visible share of the rail, with a minimum of 10 px. With a 198
            // px rail, 12 visible rows and 30 tracks it is 198 * 12 / 30 = 79.
            int barHeight = Math.max(10, (trackHeight * maxVisible) / tracks.size());
            // The thumb moves over the free rail in proportion to offset / maxScroll. At offset 9
            // of 18 it sits (198 - 79) * 0.5 = 59 px below listY + 1.
            int barY = listY + 1 + (int) ((trackHeight - barHeight) * ((float) scrollOffset / maxScroll));
            ctx.method_25294(listX + listWidth - 3, barY, listX + listWidth - 1, barY + barHeight, UiRenderer.PANEL_BORDER);
        }
    }

    // Control panel widget bounds, computed during render for hit testing in input handlers
    private int btnRestartX, btnPlayPauseX, btnStopX, controlsY, btnWidth, btnHeight;
    private int loopToggleX, loopToggleY, loopToggleW, loopToggleH;
    private int volSliderX, volSliderY, volSliderW, volSliderH;
    private int showPlayingToggleX, showPlayingToggleY, showPlayingToggleW, showPlayingToggleH;

    private void renderControlPanel(class_332 ctx, int mouseX, int mouseY, int x, int y, int width, int height) {
        UiRenderer.panel(ctx, x, y, width, height, UiRenderer.BUTTON_FILL, UiRenderer.PANEL_BORDER);

        // cursorY walks down the column, and each block adds its height and spacing before the
        // next block is drawn. Inserting a block therefore shifts everything below it, together
        // with the stored hit rectangles.
        int innerX = x + 10;
        int cursorY = y + 10;

        // "Now Playing" block
        UiRenderer.textSecondary(ctx, this.field_22793, "NOW PLAYING", innerX, cursorY);
        cursorY += 9 + 4;

        Track current = engine.getCurrentTrack();
        String nowPlayingText = current != null ? current.getDisplayName() : "-- none --";
        UiRenderer.textPrimary(ctx, this.field_22793, nowPlayingText, innerX, cursorY);
        cursorY += 9 + 2;

        String stateText = switch (engine.getState()) {
            case PLAYING -> "Playing";
            case PAUSED -> "Paused";
            case STOPPED -> "Stopped";
        };
        UiRenderer.textSecondary(ctx, this.field_22793, stateText, innerX, cursorY);
        cursorY += 9 + 10;

        // Divider
        UiRenderer.strokeRect(ctx, x, cursorY, width, 1, UiRenderer.PANEL_BORDER);
        cursorY += 10;

        // Playback buttons
        int totalButtonsWidth = width - 20;
        // Three buttons share the inner width with two 8 px gaps. A 190 px column gives 170 px
        // inside, (170 - 16) / 3 = 51 px per button, at offsets 0, 59 and 118.
        btnWidth = (totalButtonsWidth - 16) / 3;
        btnHeight = 20;
        controlsY = cursorY;
        btnRestartX = innerX;
        btnPlayPauseX = btnRestartX + btnWidth + 8;
        btnStopX = btnPlayPauseX + btnWidth + 8;

        // With no current track the buttons are drawn disabled, and the click handler skips them
        // too.
        boolean hasTrack = current != null;
        boolean hoverRestart = UiRenderer.isHovered(mouseX, mouseY, btnRestartX, controlsY, btnWidth, btnHeight);
        boolean hoverPlayPause = UiRenderer.isHovered(mouseX, mouseY, btnPlayPauseX, controlsY, btnWidth, btnHeight);
        boolean hoverStop = UiRenderer.isHovered(mouseX, mouseY, btnStopX, controlsY, btnWidth, btnHeight);

        UiRenderer.labeledButton(ctx, this.field_22793, "Restart", btnRestartX, controlsY, btnWidth, btnHeight, hoverRestart, hasTrack);
        // The label reads Pause only while playing; paused and stopped both show Play.
        String playPauseLabel = engine.getState() == QuadaVikEngine.State.PLAYING ? "Pause" : "Play";
        UiRenderer.labeledButton(ctx, this.field_22793, playPauseLabel, btnPlayPauseX, controlsY, btnWidth, btnHeight, hoverPlayPause, hasTrack);
        UiRenderer.labeledButton(ctx, this.field_22793, "Stop", btnStopX, controlsY, btnWidth, btnHeight, hoverStop, hasTrack);
        cursorY += btnHeight + 14;

        // Loop toggle
        UiRenderer.textSecondary(ctx, this.field_22793, "LOOP TRACK", innerX, cursorY);
        cursorY += 9 + 4;
        loopToggleX = innerX;
        loopToggleY = cursorY;
        loopToggleW = totalButtonsWidth;
        loopToggleH = 18;
        boolean hoverLoop = UiRenderer.isHovered(mouseX, mouseY, loopToggleX, loopToggleY, loopToggleW, loopToggleH);
        UiRenderer.toggle(ctx, this.field_22793, loopToggleX, loopToggleY, loopToggleW, loopToggleH, engine.isLooping(), hoverLoop);
        cursorY += loopToggleH + 16;

        // Volume slider
        UiRenderer.textSecondary(ctx, this.field_22793, "VOLUME  " + Math.round(engine.getVolume() * 100) + "%", innerX, cursorY);
        cursorY += 9 + 4;
        volSliderX = innerX;
        volSliderY = cursorY;
        volSliderW = totalButtonsWidth;
        volSliderH = 12;
        // The slider stays highlighted during a drag even after the cursor has left it.
        boolean hoverVol = UiRenderer.isHovered(mouseX, mouseY, volSliderX, volSliderY, volSliderW, volSliderH) || draggingVolume;
        UiRenderer.slider(ctx, volSliderX, volSliderY, volSliderW, volSliderH, engine.getVolume(), hoverVol);
        cursorY += volSliderH + 16;

        // Show "Now Playing" HUD toggle
        UiRenderer.textSecondary(ctx, this.field_22793, "SHOW PLAYING", innerX, cursorY);
        cursorY += 9 + 4;
        showPlayingToggleX = innerX;
        showPlayingToggleY = cursorY;
        showPlayingToggleW = totalButtonsWidth;
        showPlayingToggleH = 18;
        boolean hoverShowPlaying = UiRenderer.isHovered(mouseX, mouseY, showPlayingToggleX, showPlayingToggleY, showPlayingToggleW, showPlayingToggleH);
        UiRenderer.toggle(ctx, this.field_22793, showPlayingToggleX, showPlayingToggleY, showPlayingToggleW, showPlayingToggleH,
                engine.isShowNowPlayingHud(), hoverShowPlaying);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();
        // Only the left button is handled here; any other button goes straight to the superclass.
        if (button != 0) return super.method_25402(click, doubled);

        // Category tabs
        for (int i = 0; i < tabBounds.size(); i++) {
            int[] bounds = tabBounds.get(i);
            // Targets are tested in this order: tabs, list, playback buttons, loop, volume, HUD
            // toggle. The first hit consumes the click.
            if (UiRenderer.isHovered((int) mouseX, (int) mouseY, bounds[0], bounds[1], bounds[2], bounds[3])) {
                this.selectedCategory = tabCategories.get(i);
                // Resets the scroll so the newly chosen list starts at its top.
                this.scrollOffset = 0;
                return true;
            }
        }

        // Track list
        if (UiRenderer.isHovered((int) mouseX, (int) mouseY, listX, listY, listWidth, listHeight)) {
            List<Track> tracks = currentTracks();
            // The row comes from the cursor's distance below listY: 37 px gives row 2, so with
            // offset 5 track 7 is picked.
            int row = (int) ((mouseY - listY) / LIST_ITEM_HEIGHT);
            int index = row + scrollOffset;
            // Rejects clicks in the empty space below the last track.
            if (index >= 0 && index < tracks.size()) {
                Track selected = tracks.get(index);
                if (selected.isAvailable()) {
                    engine.play(selected);
                }
            }
            // Any click inside the list area is consumed, even on an empty or unavailable row.
            return true;
        }

        // Playback controls
        if (engine.getCurrentTrack() != null) {
            if (UiRenderer.isHovered((int) mouseX, (int) mouseY, btnRestartX, controlsY, btnWidth, btnHeight)) {
                engine.restart();
                return true;
            }
            if (UiRenderer.isHovered((int) mouseX, (int) mouseY, btnPlayPauseX, controlsY, btnWidth, btnHeight)) {
                engine.togglePlayPause();
                return true;
            }
            if (UiRenderer.isHovered((int) mouseX, (int) mouseY, btnStopX, controlsY, btnWidth, btnHeight)) {
                engine.stop();
                return true;
            }
        }

        // Loop toggle
        if (UiRenderer.isHovered((int) mouseX, (int) mouseY, loopToggleX, loopToggleY, loopToggleW, loopToggleH)) {
            engine.toggleLooping();
            return true;
        }

        // Volume slider start drag / set
        if (UiRenderer.isHovered((int) mouseX, (int) mouseY, volSliderX, volSliderY, volSliderW, volSliderH)) {
            // Starts the drag and sets the volume at once, so a single click jumps straight to the
            // clicked point.
            draggingVolume = true;
            applyVolumeFromMouse(mouseX);
            return true;
        }

        // Show Now Playing HUD toggle
        if (UiRenderer.isHovered((int) mouseX, (int) mouseY, showPlayingToggleX, showPlayingToggleY, showPlayingToggleW, showPlayingToggleH)) {
            engine.toggleShowNowPlayingHud();
            return true;
        }

        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        // Only the horizontal position is used; deltaX and deltaY are ignored.
        if (draggingVolume) {
            applyVolumeFromMouse(click.comp_4798());
            return true;
        }
        return super.method_25403(click, deltaX, deltaY);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // The drag ends only on left release, and the release is consumed only if a drag was
        // active.
        if (click.method_74245() == 0 && draggingVolume) {
            draggingVolume = false;
            return true;
        }
        return super.method_25406(click);
    }

    private void applyVolumeFromMouse(double mouseX) {
        // Share of the slider width to the left of the cursor: 85 px into a 170 px slider gives
        // 0.5. It is not clamped here, so dragging past either end passes values below 0 or above
        // 1 to setVolume.
        float fraction = (float) ((mouseX - volSliderX) / volSliderW);
        engine.setVolume(fraction);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (UiRenderer.isHovered((int) mouseX, (int) mouseY, listX, listY, listWidth, listHeight)) {
            // Moves one row per wheel event whatever the amount, and a positive vertical amount
            // scrolls up toward offset 0. Clamping waits until the next draw.
            scrollOffset -= (int) Math.signum(verticalAmount);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_25422() {
        return true;
    }
}
