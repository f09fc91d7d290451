/*
 * Gson-mapped surface rendering switches: one for click, one for click with a shared player, one
 * for draw, and four draw flags for video, audio, vs and other. None has an initializer, so every
 * flag is false unless the JSON sets it.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;

public class SurfaceRenderConfig {
    @SerializedName("surface_render_click")
    public boolean surfaceRenderClick;

    @SerializedName("surface_render_click_use_share_player")
    public boolean surfaceRenderClickUseSharePlayer;

    @SerializedName("surface_render_draw")
    public boolean surfaceRenderDraw;

    @SerializedName("surface_render_draw_video")
    public boolean surfaceRenderDrawVideo;

    @SerializedName("surface_render_draw_audio")
    public boolean surfaceRenderDrawAudio;

    @SerializedName("surface_render_draw_vs")
    public boolean surfaceRenderDrawVs;

    @SerializedName("surface_render_draw_other")
    public boolean surfaceRenderDrawOther;
}
