/*
 * Turns a list of timed joke lines into one effect-description XML string that animates each line
 * as a caption, using the com.meicam streaming SDK. A constructor reads the lines, rolls random
 * per-line direction, entrance-animation and size values, records the source timeline's
 * resolution, duration and track-0 clip paths, then parses the lines into parallel caption
 * records. buildJokeFxDesc rebuilds those records from sourceData, measures each caption's width
 * on a throwaway timeline, attaches keyframe effects through applyLineAnimations and
 * addEdgeAnimation, and serializes everything with buildFxXml. The public setters change per-line
 * lists that survive a rebuild, so their changes only show up in the XML returned by the next
 * buildJokeFxDesc call.
 */
package com.example.jokecaptionlib;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import com.meicam.effect.sdk.NvsEffectSdkContext;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NvBuildJokeDesc {
    private Context context;
    private NvsLiveWindow liveWindow;
    private NvsTimeline previewTimeline;
    /**
     * Static, so every instance shares this resolution; each initFromFile or initFromList call
     * overwrites it with its own timeline's size, and buildJokeFxDesc sizes its measuring timeline
     * from it.
     */
    private static int videoWidth = 720;
    private static int videoHeight = 1280;
    private NvsStreamingContext streamingContext;
    private NvsTimeline timeline;
    private NvsVideoTrack videoTrack;
    private String logTag = "JokeCaptionLib";
    /**
     * Source timeline duration as returned by getDuration; it is divided by 1000 before being
     * compared with the per-line start values.
     */
    private long duration;
    /**
     * Index of the line whose effect list is being built; applyLineAnimations sets it and
     * addEdgeAnimation reads it, so addEdgeAnimation is only meaningful when called from there.
     */
    private int currentIndex = 0;
    /**
     * captionInfos and jokeInfos are parallel: entry i of each describes the same caption line,
     * and both are cleared and refilled on every build.
     */
    private ArrayList captionInfos = new ArrayList();
    private ArrayList jokeInfos = new ArrayList();
    private ArrayList timelineCaptions = new ArrayList();
    /**
     * Paths of the clips on video track 0 of the source timeline, replayed onto the measuring
     * timeline so captions are measured over the same footage.
     */
    private ArrayList clipPaths = new ArrayList();
    /**
     * Holds the entrance-animation strings indexed by animationIndices; assignRandomAnimations
     * appends to it on each call.
     */
    private ArrayList animationNames = new ArrayList();
    /**
     * Per-line color strings; unlike captionInfos they are not cleared on rebuild, so colors set
     * through the setters persist.
     */
    private ArrayList fontColors = new ArrayList();
    /**
     * Line data that every buildJokeFxDesc call reparses; updateTextList replaces it.
     */
    private List sourceData;
    private Boolean isInitialized = false;
    /**
     * Per-line direction flags, 0 for no flip or alternating -1 and 1, indexed by the position of
     * a map in the raw line list.
     */
    private ArrayList directions = new ArrayList();
    /**
     * Base offset reused as the posX of every caption and as the starting point of the anchors
     * computed in addEdgeAnimation; with -270 a right-side anchor becomes -baseX = 270.
     */
    private int baseX = -270;
    private ArrayList animationIndices = new ArrayList();
    /**
     * Random per-line values between 500 and 619 that fillCaptionInfo divides by text length to
     * get a caption height.
     */
    private ArrayList durations = new ArrayList();
    private ArrayList fontFamilies = new ArrayList();
    /**
     * fontSize and selectedLine remember the last setFontSizeSingleLine call so buildJokeFxDesc
     * can reapply it after reparsing; -1 means no line was chosen.
     */
    private float fontSize = 50.0F;
    private int selectedLine = -1;
    /**
     * Number of parsed lines at construction; updateTextList accepts only a list of the same size.
     */
    private int lineCount = 0;

    /**
     * assignRandomAnimations must run before initFromFile because parseJokeData and
     * fillCaptionInfo index into directions and durations, which it fills. Whatever Constants.a
     * returns for the path becomes sourceData, and initFromFile reads the file again for the first
     * parse.
     */
    public NvBuildJokeDesc(Context context, String filePath, NvsLiveWindow liveWindow, NvsTimeline timeline) {
        isInitialized = true;
        this.context = context;
        this.liveWindow = liveWindow;
        previewTimeline = timeline;
        sourceData = Constants.a(filePath);
        assignRandomAnimations(sourceData);
        initFromFile(filePath, liveWindow, timeline);
    }

    /**
     * Same sequence as the file constructor, but the lines come from rawList; initFromList rejects
     * a null or empty list only after the timeline data has been recorded.
     */
    public NvBuildJokeDesc(Context context, ArrayList rawList, NvsLiveWindow liveWindow, NvsTimeline timeline) {
        isInitialized = true;
        this.context = context;
        this.liveWindow = liveWindow;
        previewTimeline = timeline;
        sourceData = Constants.a(rawList);
        assignRandomAnimations(sourceData);
        initFromList(rawList, liveWindow, timeline);
    }

    /**
     * Ampersand is replaced first; doing it later would turn the '&' of entities such as &lt; into
     * &amp;lt;.
     */
    private static String escapeXml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Builds one block per caption: the base string from Constants.b_4 with the text, height,
     * font, color, start, position and length substituted, then each of the caption's effect
     * entries as parameter and keyframe text, then either the random entrance animation or
     * nothing. The blocks are joined with Constants.c and wrapped between Constants.a_4 and
     * Constants.d.
     */
    private String buildFxXml() {
        String effectParams;
        // xml
        String manifest;
        // base fx xml
        String baseXml = "";
        // Stays true unless an effect marked with the static flag is found, which suppresses the
        // random entrance animation for that caption.
        for (int captionIdx = 0; captionIdx < captionInfos.size(); captionIdx++) {
            //Analyzing json information to achieve Keyframe animation
            boolean hasAnimation = true;
            manifest = Constants.b_4;
            String content = ((CaptionXmlInfo) captionInfos.get(captionIdx)).c();
            float captionHeight = ((CaptionXmlInfo) captionInfos.get(captionIdx)).d();
            long captionStartTime = ((CaptionXmlInfo) captionInfos.get(captionIdx)).f();
            // The caption lasts from its start to the end of the source timeline; with duration
            // 10,000,000 and start 2,000, clipDuration is 10,000 - 2,000 = 8,000.
            long timelineDuration = duration / 1000;
            long clipDuration = timelineDuration - captionStartTime;
            //Set the text, size, font family, color, position and timing
            manifest = manifest.replace("placeholder", escapeXml(content)).replaceAll("height=\"60\"", "height=\"" + captionHeight + "\"").replaceAll("fontFamily=\"\"",
                    "fontFamily=\"" + (String) fontFamilies.get(captionIdx) + "\"").replaceAll("color=\"1,1,1,1\"", "color=\"" + (String) fontColors.get(captionIdx) + "\"")
                    .replaceAll("clipStart=\"0\"", "clipStart=\"" + captionStartTime + "\"").replaceAll("posX=\"0\"", "posX=\"" + baseX + "\"")
                    .replaceAll("clipDuration=\"3600000\""
                            , "clipDuration=\"" + clipDuration + "\"");
            //apply animations
            String animationUiid = (String) animationNames.get((Integer) animationIndices.get(captionIdx));
            // A caption with no effect list still gets its base block and, since hasAnimation
            // stays true, its random animation.
            if (((CaptionXmlInfo) captionInfos.get(captionIdx)).a() != null) {
                for (int rowIdx = 0; rowIdx < ((CaptionXmlInfo) captionInfos.get(captionIdx)).a().size(); rowIdx++) {
                    EffectInfo effectInfo = (EffectInfo) ((CaptionXmlInfo) captionInfos.get(captionIdx)).a().get(rowIdx);
                    float anchorX = effectInfo.d();
                    float anchorY = effectInfo.e();
                    // Fresh copies of the base strings for each effect entry, so keyframes from
                    // one entry never leak into the next.
                    String prefix1 = Constants.j;
                    String prefix2 = Constants.h;
                    String prefix3 = Constants.i;
                    String prefix4 = Constants.g;
                    String prefix5 = Constants.k;
                    String prefix6 = Constants.l;
                    // Rotation-and-translation effects need all three keyframe lists; one with any
                    // list null adds nothing to the XML.
                    if (effectInfo.a().equals(Constants.n)) {
                        if (effectInfo.f() != null && effectInfo.h() != null && effectInfo.i() != null) {
                            // Static form: only the first key of each list is written, as plain
                            // rotationZ, transX and transY parameters with no keyframes.
                            if (effectInfo.c()) {
                                hasAnimation = false;
                                String rotZ = "<param name=\"rotationZ\" value=\"" + ((MapKeyAndValue) effectInfo.f().get(0)).b() + "\"/>";
                                String transX = "<param name=\"transX\" value=\"" + ((MapKeyAndValue) effectInfo.h().get(0)).b() + "\"/>";
                                String transY = "<param name=\"transY\" value=\"" + ((MapKeyAndValue) effectInfo.g().get(0)).b() + "\"/>";
                                effectParams = Constants.f + rotZ + transX + transY;
                                effectParams = effectParams + Constants.e;
                                manifest = manifest + effectParams;
                            } else {
                                //Analysis of keyframe information
                                for (int keyScale = 0; keyScale < effectInfo.i().size(); keyScale++) {
                                    int animationProgressDegree = ((MapKeyAndValue) effectInfo.i().get(keyScale)).a();
                                    float animationScaleSize = ((MapKeyAndValue) effectInfo.i().get(keyScale)).b();
                                    // Each key becomes one tab-indented <key time value/> line;
                                    // keys are written in list order, so the lists must already be
                                    // time-ordered.
                                    prefix1 = prefix1 + "\t\t\t\t<key time=\"" + animationProgressDegree + "\" value=\"" + animationScaleSize + "\"/>\n";
                                }
                                String curveMode = "";
                                for (int keyR = 0; keyR < effectInfo.h().size(); keyR++) {
                                    int animationProgressDegree = ((MapKeyAndValue) effectInfo.h().get(keyR)).a();
                                    float animationRotation = ((MapKeyAndValue) effectInfo.h().get(keyR)).b();
                                    if (keyR == 0) {
                                        // Only the first key of the rotation list carries the
                                        // outCubic curve attributes; the translation list below
                                        // gets inCubic on its first key the same way.
                                        curveMode = " curveMode=\"outCubic\" curvePeriod=\"0.5\" curveAmplitude=\"1\" curveOvershoot=\"1.7\"";
                                    } else {
                                        curveMode = "";
                                    }
                                    prefix2 = prefix2 + "\t\t\t\t<key time=\"" + animationProgressDegree + "\" value=\"" + animationRotation + "\"" + curveMode + "/>\n";
                                }
                                curveMode = "";
                                for (int keyX = 0; keyX < effectInfo.g().size(); keyX++) {
                                    int animationProgressDegree = ((MapKeyAndValue) effectInfo.g().get(keyX)).a();
                                    float animationTransX = ((MapKeyAndValue) effectInfo.g().get(keyX)).b();
                                    if (keyX == 0) {
                                        curveMode = " curveMode=\"inCubic\" curvePeriod=\"0.5\" curveAmplitude=\"1\" curveOvershoot=\"1.7\"";
                                    } else {
                                        curveMode = "";
                                    }
                                    prefix3 = prefix3 + "\t\t\t\t<key time=\"" + animationProgressDegree + "\" value=\"" + animationTransX + "\"" + curveMode + "/>\n";
                                }
                                curveMode = "";
                                for (int keyY = 0; keyY < effectInfo.f().size(); keyY++) {
                                    int animationProgressDegree = ((MapKeyAndValue) effectInfo.f().get(keyY)).a();
                                    float animationTransY = ((MapKeyAndValue) effectInfo.f().get(keyY)).b();
                                    prefix4 = prefix4 + "\t\t\t\t<key time=\"" + animationProgressDegree + "\" value=\"" + animationTransY + "\"/>\n";
                                }
                                String anchorXParam = "<param name=\"anchorX\" value=\"" + anchorX + "\"/>";
                                String anchorYParam = "<param name=\"anchorY\" value=\"" + anchorY + "\"/>";
                                // Keyframe groups are written in a fixed order: anchors, then
                                // prefix4, prefix2, prefix3 and prefix1, each group closed by
                                // Constants.m and the whole effect closed by Constants.e.
                                effectParams = Constants.f + anchorXParam + anchorYParam + prefix4;
                                effectParams = effectParams + Constants.m;
                                effectParams = effectParams + prefix2;
                                effectParams = effectParams + Constants.m;
                                effectParams = effectParams + prefix3;
                                effectParams = effectParams + Constants.m;
                                effectParams = effectParams + prefix1;
                                effectParams = effectParams + Constants.m;
                                effectParams = effectParams + Constants.e;
                                manifest = manifest + effectParams;
                            }
                        }
                    }
                    //scale and vertical shift animation
                    else if (effectInfo.a().equals(Constants.o) && effectInfo.g() != null) {
                        // The anchor parameter here is always baseX rather than a per-effect
                        // value.
                        String anchorXParam = "<param name=\"anchorX\" value=\"" + baseX + "\"/>";
                        for (int i = 0; i < effectInfo.g().size(); i++) {
                            int transYKey = ((MapKeyAndValue) effectInfo.g().get(i)).a();
                            float transYValue = ((MapKeyAndValue) effectInfo.g().get(i)).b();
                            prefix3 = prefix3 + "\t\t\t\t<key time=\"" + transYKey + "\" value=\"" + transYValue + "\"/>\n";
                        }
                        String curveMode = "";
                        // X and Y scale are both built from the same list, so this effect always
                        // scales uniformly, with an inQuad curve on the first key.
                        for (int i = 0; i < effectInfo.b().size(); i++) {
                            if (i == 0) {
                                curveMode = " curveMode=\"inQuad\" curvePeriod=\"0.5\" curveAmplitude=\"1\" curveOvershoot=\"1.7\"";
                            } else {
                                curveMode = "";
                            }
                            int scaleXKey = ((MapKeyAndValue) effectInfo.b().get(i)).a();
                            float scaleXValue = ((MapKeyAndValue) effectInfo.b().get(i)).b();
                            prefix5 = prefix5 + "\t\t\t\t<key time=\"" + scaleXKey + "\" value=\"" + scaleXValue + "\"" + curveMode + "/>\n";
                        }
                        for (int i = 0; i < effectInfo.b().size(); i++) {
                            if (i == 0) {
                                curveMode = " curveMode=\"inQuad\" curvePeriod=\"0.5\" curveAmplitude=\"1\" curveOvershoot=\"1.7\"";
                            } else {
                                curveMode = "";
                            }
                            int scaleYKey = ((MapKeyAndValue) effectInfo.b().get(i)).a();
                            float scaleYValue = ((MapKeyAndValue) effectInfo.b().get(i)).b();
                            prefix6 = prefix6 + "\t\t\t\t<key time=\"" + scaleYKey + "\" value=\"" + scaleYValue + "\"" + curveMode + "/>\n";
                        }
                        // Order: anchor, prefix3 vertical shift, prefix5, prefix6, each separated
                        // by Constants.m and closed by Constants.e.
                        effectParams = Constants.f + anchorXParam + prefix3;
                        effectParams = effectParams + Constants.m;
                        effectParams = effectParams + prefix5;
                        effectParams = effectParams + Constants.m;
                        effectParams = effectParams + prefix6;
                        effectParams = effectParams + Constants.m;
                        effectParams = effectParams + Constants.e;
                        manifest = manifest + effectParams;
                    }
                }
            }
            // The random animation is chosen by index through animationIndices, so every line
            // keeps the same entrance style across rebuilds.
            if (hasAnimation) {
                manifest = manifest + animationUiid;
            }
            baseXml = baseXml + manifest + Constants.c;
        }
        // An empty captionInfos still yields the wrapper strings with nothing between them.
        baseXml = Constants.a_4 + baseXml + Constants.d;
        return baseXml;
    }


    /**
     * Builds a two-key rotation plus translation effect and appends it to anims. At jokeStart
     * everything is at rest. 200 units later the caption has turned 90 degrees (right) or -90 and
     * moved by the negated anchors. With jokeStart 1500 and anchors (-220, -310), keys sit at 1500
     * and 1700, and the end translation is (220, 310). Scale stays 1 on both keys.
     */
    private static void addSlideInEffect(ArrayList anims, float anchorX, float anchorY, int jokeStart, boolean right) {
        ArrayList rotKeys = new ArrayList();
        ArrayList transXKeys = new ArrayList();
        ArrayList transYKeys = new ArrayList();
        ArrayList scaleKeys = new ArrayList();
        for (int i = 0; i < 2; i++) {
            float deg;
            float transX;
            float transY;
            int rel;
            if (i == 0) {
                rel = 0;
                deg = 0;
                transX = 0;
                transY = 0;
            } else {
                // 200 is the fixed length of the turn, in the same units as the start values.
                rel = 200;
                deg = right ? 90 : -90;
                transX = -anchorX;
                transY = -anchorY;
            }
            MapKeyAndValue rotKey = new MapKeyAndValue();
            rotKey.a(rel + jokeStart);
            rotKey.a(deg);
            rotKeys.add(rotKey);
            MapKeyAndValue transXKey = new MapKeyAndValue();
            transXKey.a(rel + jokeStart);
            transXKey.a(transX);
            transXKeys.add(transXKey);
            MapKeyAndValue transYKey = new MapKeyAndValue();
            transYKey.a(rel + jokeStart);
            transYKey.a(transY);
            transYKeys.add(transYKey);
            MapKeyAndValue scaleKey = new MapKeyAndValue();
            scaleKey.a(rel + jokeStart);
            scaleKey.a(1.0F);
            scaleKeys.add(scaleKey);
        }
        EffectInfo effectInfo = new EffectInfo();
        effectInfo.d(transXKeys);
        effectInfo.c(transYKeys);
        effectInfo.b(rotKeys);
        effectInfo.e(scaleKeys);
        effectInfo.a(anchorX);
        effectInfo.b(anchorY);
        effectInfo.a(Constants.n);
        effectInfo.a(false);
        anims.add(effectInfo);
    }

    /**
     * Single-key effect placed one unit before jokeStart, turning the opposite way from the
     * slide-in and translating by the anchors themselves. It is flagged true, unlike the slide-in,
     * and its float anchors are 0. addEdgeAnimation adds it just ahead of a slide-in on the same
     * list.
     */
    private static void addSlideOutEffect(ArrayList anims, float anchorX, float anchorY, int jokeStart, boolean right) {
        float deg;
        ArrayList rotKeys = new ArrayList();
        ArrayList transXKeys = new ArrayList();
        ArrayList transYKeys = new ArrayList();
        ArrayList scaleKeys = new ArrayList();
        if (right) {
            deg = -90;
        } else {
            deg = 90;
        }
        MapKeyAndValue rotKey = new MapKeyAndValue();
        // jokeStart - 1 puts this key just before a slide-in that starts at jokeStart; with
        // jokeStart 0 it lands at -1.
        rotKey.a(jokeStart - 1);
        rotKey.a(deg);
        rotKeys.add(rotKey);
        MapKeyAndValue transXKey = new MapKeyAndValue();
        transXKey.a(jokeStart - 1);
        transXKey.a(anchorX);
        transXKeys.add(transXKey);
        MapKeyAndValue transYKey = new MapKeyAndValue();
        transYKey.a(jokeStart - 1);
        transYKey.a(anchorY);
        transYKeys.add(transYKey);
        MapKeyAndValue scaleKey = new MapKeyAndValue();
        scaleKey.a(jokeStart - 1);
        scaleKey.a(1.0F);
        scaleKeys.add(scaleKey);
        EffectInfo effectInfo = new EffectInfo();
        effectInfo.d(transXKeys);
        effectInfo.c(transYKeys);
        effectInfo.b(rotKeys);
        effectInfo.e(scaleKeys);
        effectInfo.a(0.0F);
        effectInfo.b(0.0F);
        effectInfo.a(Constants.n);
        effectInfo.a(true);
        anims.add(effectInfo);
    }

    // 从文件读取笑话段落，并记录时间线的分辨率、时长和片段
    private void initFromFile(String filePath, NvsLiveWindow liveWindow, NvsTimeline timeline) {
        // With no timeline nothing is recorded or parsed, so captionInfos stays empty and later
        // builds produce captions for no lines.
        if (timeline == null) {
            Log.e(logTag, "timeline is null");
            return;
        }
        // Written to the static fields, so the last instance initialized decides the resolution
        // that every instance measures with.
        videoWidth = timeline.getVideoRes().imageWidth;
        videoHeight = timeline.getVideoRes().imageHeight;
        this.liveWindow = liveWindow;
        //Get the video clips
        duration = timeline.getDuration();
        //Using only 0th video track
        for (int i = 0; i < timeline.getVideoTrackByIndex(0).getClipCount(); i++) {
            // Only track 0 is read; clips on other video tracks are ignored for measuring.
            NvsVideoClip tmpClip = timeline.getVideoTrackByIndex(0).getClipByIndex(i);
            String filePathFormTimeline = tmpClip.getFilePath();
            clipPaths.add(filePathFormTimeline);
        }

        // A missing file is only logged; sourceData, set from the path earlier, is still reparsed
        // by each buildJokeFxDesc.
        if (new File(filePath).exists()) {
            List tmpRawData = Constants.a(filePath);
            lineCount = tmpRawData.size();
            parseJokeData(tmpRawData);
        } else {
            Log.e(logTag, "file is not exist");
        }
    }

    /**
     * Same recording of resolution, duration and clips as initFromFile, so both constructors leave
     * the instance in the same shape.
     */
    private void initFromList(ArrayList rawList, NvsLiveWindow liveWindow, NvsTimeline timeline) {
        if (timeline == null) {
            Log.e(logTag, "timeline is null");
            return;
        }
        videoWidth = timeline.getVideoRes().imageWidth;
        videoHeight = timeline.getVideoRes().imageHeight;
        this.liveWindow = liveWindow;
        //Get the video clips
        duration = timeline.getDuration();
        //Using only 0th video track
        for (int i = 0; i < timeline.getVideoTrackByIndex(0).getClipCount(); i++) {
            NvsVideoClip tmpClip = timeline.getVideoTrackByIndex(0).getClipByIndex(i);
            String filePathFormTimeline = tmpClip.getFilePath();
            clipPaths.add(filePathFormTimeline);
        }

        // The error text mentions a file although the input here is a list.
        if (rawList == null || rawList.size() == 0) {
            Log.e(logTag, "file is not exist");
            return;
        } else {
            List tmpRawData = Constants.a(rawList);
            lineCount = tmpRawData.size();
            parseJokeData(tmpRawData);
        }
    }

    /**
     * Each entry of rawData is a map from start value to line text; every map entry becomes one
     * JokeCaptionJsonInfo, then one CaptionXmlInfo per parsed line. jokeInfos and captionInfos are
     * only appended to, so callers clear them first when reparsing.
     */
    private void parseJokeData(List rawData) {
        //get json data for jokes
        int jokeLength = rawData.size();
        for (int jokeIdx = 0; jokeIdx < jokeLength; jokeIdx++) {
            Map<Long, String> jokeInfo = (Map<Long, String>) rawData.get(jokeIdx);
            // A map with several entries yields several lines that all share that map's direction.
            for (Map.Entry<Long, String> jokeItem : (jokeInfo.entrySet())) {
                Map<String, Object> jokeInnerMap = new HashMap<>();
                String start = jokeItem.getKey().toString();
                String joke = jokeItem.getValue().toString();
                //Direction parameter
                JokeCaptionJsonInfo captionJsonInfo = new JokeCaptionJsonInfo();
                // The direction comes from directions[jokeIdx], so directions must have at least
                // as many entries as rawData.
                String direction = ((Integer) directions.get(jokeIdx)).toString();
                captionJsonInfo.a(start);
                captionJsonInfo.b(joke);
                captionJsonInfo.c(direction);
                jokeInfos.add(captionJsonInfo);
            }
        }

        // Empty input leaves captionInfos empty and skips the color padding below.
        if (jokeInfos == null || jokeInfos.size() == 0) {
            return;
        }
        int jokeNum = jokeInfos.size();
        for (int idx = 0; idx < jokeNum; idx = idx + 1) {
            // Adds default white while the color list length differs from the line count;
            // assignRandomAnimations normally already sized it to match.
            if (fontColors.size() != jokeNum) {
                fontColors.add("1,1,1,1");
            }

            CaptionXmlInfo captionInfo = new CaptionXmlInfo();
            fillCaptionInfo(captionInfo, idx);
            captionInfos.add(captionInfo);
        }
    }

    // 根据笑话信息填充字幕信息
    private void fillCaptionInfo(CaptionXmlInfo captionXmlInfo, int index) {
        // Height is the line's random duration divided by 50 per character, times 50, i.e.
        // duration / length: with 550 and a 5-character line, 550 / 250 * 50 = 110, so longer
        // lines get smaller captions.
        float captionHeight = 50.0F;
        JokeCaptionJsonInfo captionInfo = (JokeCaptionJsonInfo) jokeInfos.get(index);
        // The int cast to float makes this float division, so the result keeps fractions.
        captionHeight = (float) ((Integer) durations.get(index)).intValue() / ((captionInfo.b().length()) * 50) * captionHeight;
        int startTime = Integer.parseInt(captionInfo.a());
        // Remaining time from this line's start to the end of the source timeline, stored as a
        // string.
        long duration = this.duration / 1000 - startTime;
        captionXmlInfo.b(((JokeCaptionJsonInfo) jokeInfos.get(index)).b());
        captionXmlInfo.a(captionHeight);
        captionXmlInfo.a(startTime);
        captionXmlInfo.c("" + duration);
        captionXmlInfo.a(((JokeCaptionJsonInfo) jokeInfos.get(index)).c());
        captionXmlInfo.setFontFamily("");
    }

    /**
     * Relies on timelineCaptions entry i lining up with captionInfos entry i; the x distance
     * between vertex 0 and vertex 3 of each caption's bounding rectangle is passed to the matching
     * caption info as its width.
     */
    private void updateCaptionWidths() {
        for (int i = 0; i < timelineCaptions.size(); i++) {
            NvsTimelineCaption timelineCaption = (NvsTimelineCaption) timelineCaptions.get(i);
            List<PointF> vertexList = timelineCaption.getBoundingRectangleVertices();
            PointF topLeft = vertexList.get(0);
            PointF topRight = vertexList.get(3);
            float rectWidth = topRight.x - topLeft.x;
            ((CaptionXmlInfo) captionInfos.get(i)).b(rectWidth);
        }
    }

    /**
     * Fills every per-line list once per line: direction flags, white color, empty font, a random
     * index into the three animation names, and a random duration of 500 to 619.
     */
    private void assignRandomAnimations(List jokes) {
        if (jokes == null || jokes.size() == 0) {
            return;
        }
        int jokeCount = jokes.size();
        directions = new ArrayList();
        for (int i = 0; i < jokeCount; i++) {
            directions.add(0);
        }
        // 随机设置换向的行，方向交替为 -1 和 1
        Random rand = new Random();
        int lastIdx = 0;
        int flipCount = 1;
        // lastIdx advances 2 to 5 at random and the line before it is flipped, alternating -1 then
        // 1. With 10 lines and steps 3, 4, 5: index 2 gets -1, index 6 gets 1, and 12 overshoots,
        // ending the loop. Index 0 is never flipped, since lastIdx is at least 2.
        while (lastIdx < jokeCount - 1) {
            lastIdx += rand.nextInt(4) + 2;
            if (lastIdx <= jokeCount - 1) {
                // flipCount starts at 1, so the first flip is always -1.
                directions.set(lastIdx - 1, flipCount % 2 == 0 ? 1 : -1);
            }
            flipCount += 1;
        }
        // 动画类型
        animationNames.add(Constants.p);
        // nextInt below uses the list size, so the three names added here bound every animation
        // index to 0..2.
        animationNames.add(Constants.q);
        animationNames.add(Constants.r);
        // 每行的颜色、字体、动画和尺寸
        for (int i = 0; i < jokeCount; i = i + 1) {
            fontColors.add("1,1,1,1");
            fontFamilies.add("");
            animationIndices.add(rand.nextInt(animationNames.size()));
            // rand.nextInt(120) + 500 yields 500 to 619 inclusive.
            durations.add(rand.nextInt(120) + 500);
        }
    }

    /**
     * Builds the effect list for line index. If the line is flipped, it gets its own slide-out and
     * slide-in. Then every later line either makes this line turn away, if that later line is
     * flipped, or makes it shift up and rescale, if not. So each line collects one effect per
     * following line, timed relative to its own start.
     */
    private void applyLineAnimations(int index) {
        currentIndex = index;
        int jokeSize = captionInfos.size();
        // 处理动画
        if (!((CaptionXmlInfo) captionInfos.get(currentIndex)).b().equals("0")) {
            if (((CaptionXmlInfo) captionInfos.get(currentIndex)).b().equals("-1")) {
                addEdgeAnimation(true, true, index);
            } else {
                addEdgeAnimation(true, false, index);
            }
        }
        // Visits i = index + 1 up to the last line; the break stops before i goes past the end.
        for (int i = index; i < jokeSize; ) {
            if (i + 1 == jokeSize) {
                break;
            } else {
                i = i + 1;
            }
            // 处理动画
            if (!((CaptionXmlInfo) captionInfos.get(i)).b().equals("0")) {
                if (((CaptionXmlInfo) captionInfos.get(i)).b().equals("-1")) {
                    addEdgeAnimation(false, true, i);
                } else {
                    addEdgeAnimation(false, false, i);
                }
            } else {
                float curHeight = ((CaptionXmlInfo) captionInfos.get(i)).d();
                float preHeight = ((CaptionXmlInfo) captionInfos.get(i - 1)).d();
                float curWidth = ((CaptionXmlInfo) captionInfos.get(i)).e();
                float preWidth = ((CaptionXmlInfo) captionInfos.get(i - 1)).e();
                // Later line's start minus this line's start; with starts 1000 and 3500 the effect
                // begins at 2500 into this caption.
                int jokeStart = Integer.valueOf(((JokeCaptionJsonInfo) jokeInfos.get(i)).a()) - ((CaptionXmlInfo) captionInfos.get(currentIndex)).f();
                ArrayList animations;
                // An existing list is reused so effects from earlier iterations accumulate on the
                // same caption.
                if (((CaptionXmlInfo) captionInfos.get(currentIndex)).a() == null ||
                        ((CaptionXmlInfo) captionInfos.get(currentIndex)).a().size() <= 0) {
                    animations = new ArrayList();
                } else {
                    animations = ((CaptionXmlInfo) captionInfos.get(currentIndex)).a();
                }
                ArrayList yTrans = new ArrayList();
                ArrayList scalesArr = new ArrayList();
                for (int j = 0; j < 2; j++) {
                    float transY, scaleFactor;
                    int offset;
                    if (j == 0) {
                        transY = 0;
                        scaleFactor = 1;
                        offset = 0;
                    } else {
                        // Grows by 1.4 after a line with direction "1" or when this line is no
                        // wider than the previous, else shrinks to 0.8; the (int) casts drop
                        // fractions before comparing.
                        if (((CaptionXmlInfo) captionInfos.get(i - 1)).b().equals("1") || (int) curWidth <= (int) preWidth) {
                            scaleFactor = 1.4f;
                        } else {
                            scaleFactor = 0.8f;
                        }
                        // Upward shift is half this line's height plus half the scaled previous
                        // height plus a 3-unit gap: with 100, 80 and 1.4 that is 50 + 56 + 3 =
                        // 109.
                        transY = curHeight / 2 + preHeight * scaleFactor / 2 + 3;
                        // The shift and scale take 333 units from the later line's start.
                        offset = 333;
                    }
                    MapKeyAndValue yKey = new MapKeyAndValue();
                    yKey.a(offset + jokeStart);
                    yKey.a(transY);
                    yTrans.add(yKey);

                    MapKeyAndValue scaleKey = new MapKeyAndValue();
                    scaleKey.a(offset + jokeStart);
                    scaleKey.a(scaleFactor);
                    scalesArr.add(scaleKey);
                }
                EffectInfo effect = new EffectInfo();
                effect.c(yTrans);
                effect.d(null);
                effect.b(null);
                effect.e(null);
                effect.a((ArrayList) null);
                effect.a(Constants.o);
                effect.a(scalesArr);
                animations.add(effect);
                ((CaptionXmlInfo) captionInfos.get(currentIndex)).a(animations);
            }
        }
    }

    private void addEdgeAnimation(Boolean previousIsVerifyException, boolean direction, int offset) {
        // offset can never equal captionInfos.size() here, so in practice only offset 0 returns
        // early.
        if (offset != 0 && offset != captionInfos.size()) {
            float jokePreLength = ((CaptionXmlInfo) captionInfos.get(offset - 1)).e();
            float jokeLength = ((CaptionXmlInfo) captionInfos.get(offset)).e();
            float jokePreHeight = ((CaptionXmlInfo) captionInfos.get(offset - 1)).d();
            float currentHeight = ((CaptionXmlInfo) captionInfos.get(offset)).d();


            float anchorX, anchorY;
            // Right turn: anchorY = baseX + half height and anchorX = baseX, e.g. -270 + 50 = -220
            // and -270 for height 100. Left turn mirrors X to -baseX minus this line's width and
            // shifts Y by the previous width minus this height.
            if (direction) {
                anchorY = baseX + currentHeight / 2;
                anchorX = baseX;
            } else {
                // 处理偏移大小的问题
                anchorY = baseX + currentHeight / 2 + jokePreLength - currentHeight;
                anchorX = -baseX - jokeLength;
            }
            // 锚点
            anchorX = anchorX - jokePreHeight / 2;
            // jokeStart is relative to the line being built; jokeStartCur is relative to the
            // flipped line's own start value.
            int jokeStart = Integer.valueOf(((JokeCaptionJsonInfo) jokeInfos.get(offset)).a()) - ((CaptionXmlInfo) captionInfos.get(currentIndex)).f();
            int jokeStartCur = Integer.valueOf(((JokeCaptionJsonInfo) jokeInfos.get(offset)).a()) - ((CaptionXmlInfo) captionInfos.get(offset)).f();
            ArrayList jokeAnimations;
            // Anchors are passed as (anchorY, anchorX), so the value named anchorY fills the slide
            // effects' anchorX parameter; keep this order when changing either side.
            if (!previousIsVerifyException) {
                if (((CaptionXmlInfo) captionInfos.get(currentIndex)).a() == null ||
                        ((CaptionXmlInfo) captionInfos.get(currentIndex)).a().size() <= 0) {
                    jokeAnimations = new ArrayList();
                } else {
                    jokeAnimations = ((CaptionXmlInfo) captionInfos.get(currentIndex)).a();
                }
                addSlideInEffect(jokeAnimations, anchorY, anchorX, jokeStart, direction);
                ((CaptionXmlInfo) captionInfos.get(currentIndex)).a(jokeAnimations);
            } else {
                if (((CaptionXmlInfo) captionInfos.get(offset)).a() == null ||
                        ((CaptionXmlInfo) captionInfos.get(offset)).a().size() <= 0) {
                    jokeAnimations = new ArrayList();
                } else {
                    jokeAnimations = ((CaptionXmlInfo) captionInfos.get(offset)).a();
                }
                // Slide-out goes first so its key at jokeStartCur - 1 precedes the slide-in keys
                // in the list.
                addSlideOutEffect(jokeAnimations, anchorY, anchorX, jokeStartCur, direction);
                addSlideInEffect(jokeAnimations, anchorY, anchorX, jokeStartCur, direction);
                ((CaptionXmlInfo) captionInfos.get(offset)).a(jokeAnimations);
            }
        }
    }

    /**
     * 获取特效 xml
     * 未授权 jokeCaption 功能时返回 null
     *
     * @return xml 表示的特效效果
     */
    public String buildJokeFxDesc() {
        // Returns null, touching no state, when the SDK reports the jokeCaption functionality as
        // not authorised.
        if (!NvsEffectSdkContext.functionalityAuthorised("jokeCaption")) {
            Log.e(logTag, "Functionality jokeCaption is not authorised!");
            return null;
        }
        // Parsing appends, so both lists are cleared first, which also drops effects and widths
        // from any earlier build.
        jokeInfos.clear();
        captionInfos.clear();
        timelineCaptions.clear();
        parseJokeData(sourceData);
        // Reparsing reset every height, so only the most recent setFontSizeSingleLine call is
        // reapplied; it must run before measuring so the width reflects the new size.
        if (selectedLine != -1) {
            ((CaptionXmlInfo) captionInfos.get(selectedLine)).a(fontSize);
        }
        timelineCaptions.clear();
        streamingContext = NvsStreamingContext.getInstance();
        if (streamingContext == null) {
            Log.e(logTag, "mStreamingContext is null!");
        } else {
            // 创建临时时间线，用于测量字幕尺寸
            NvsVideoResolution videoResolution = new NvsVideoResolution();
            // A throwaway 25 fps, 44.1 kHz stereo timeline at the source resolution exists only to
            // measure caption rectangles.
            videoResolution.imageWidth = videoWidth;
            videoResolution.imageHeight = videoHeight;
            videoResolution.imagePAR = new NvsRational(1, 1);
            NvsRational videoFps = new NvsRational(25, 1);
            NvsAudioResolution audioResolution = new NvsAudioResolution();
            audioResolution.sampleRate = 44100;
            audioResolution.channelCount = 2;
            // Assigned to the timeline field, which afterwards refers to a timeline already
            // removed from the context.
            timeline = streamingContext.createTimeline(videoResolution, videoFps, audioResolution);
            videoTrack = timeline.appendVideoTrack();
            if (videoTrack == null) {
                Log.e(logTag, "mCalculateVideoTrack is null!");
            } else {
                // A clip that fails to append is logged and skipped; measurement continues on
                // whatever was added.
                for (int i = 0; i < clipPaths.size(); i++) {
                    NvsVideoClip videoClip = videoTrack.appendClip((String) clipPaths.get(i));
                    if (videoClip == null) {
                        Log.e(logTag, "clip is null!");
                    }
                }
                // When the streaming context or the video track is missing, widths are never
                // measured and the animation steps use whatever widths the caption infos hold.
                if (timeline != null) {
                    if (captionInfos != null) {
                        for (int idx = 0; idx < captionInfos.size(); idx++) {
                            String content = ((CaptionXmlInfo) captionInfos.get(idx)).c();
                            float fontSize = ((CaptionXmlInfo) captionInfos.get(idx)).d();
                            // Each caption is placed 1000 apart for 10000; only its size matters
                            // here, set from the caption's height value and its font family.
                            NvsTimelineCaption timelineCaption = timeline.addCaption(content, idx * 1000, 10000L, null);
                            if (timelineCaption == null) {
                                continue;
                            }
                            timelineCaption.setFontSize(fontSize);
                            timelineCaption.setFontFamily((String) fontFamilies.get(idx));
                            timelineCaptions.add(timelineCaption);
                        }
                    }
                    //使用 getBoundingRectangleVertices 方法获取字幕占位框顶点坐标
                    updateCaptionWidths();
                    //移除所有片段
                    videoTrack.removeAllClips();
                    //记得删除无用的 timeline
                    streamingContext.removeTimeline(timeline);
                } else {
                    Log.e(logTag, "mCalculateTimeline is null!");
                }
            }
        }
        // 对每个字幕增加动画效果
        for (int idx = 0; idx < captionInfos.size(); idx++) {
            // Runs after measuring because the scale choice and the left-turn anchors depend on
            // widths.
            applyLineAnimations(idx);
        }
        // 获取 xml
        return buildFxXml();
    }

    /**
     * @return 字幕行数
     * <p>
     * 对文本的修改需要重新构建 Fx
     */
    public int getCaptionLineNumber() {
        // captionInfos is created with the instance, so this returns its size; the count reflects
        // the last parse.
        if (captionInfos == null) {
            return 0;
        } else {
            return captionInfos.size();
        }
    }

    /**
     * 设置所有字幕的字体，"none" 表示默认字体
     */
    public void setFont(String fontId) {
        // The literal "none" maps to an empty family, the default font.
        if (fontId.equals("none")) {
            fontId = "";
        }
        // fontFamilies is what measuring and XML generation read, so the font survives rebuilds
        // even though caption infos are recreated with an empty family.
        for (int idx = 0; idx < captionInfos.size(); idx++) {
            fontFamilies.set(idx, fontId);
            ((CaptionXmlInfo) captionInfos.get(idx)).setFontFamily(fontId);
        }
    }

    /**
     * @param startLine 开始的行号，行号从0开始
     * @param endLine   结束的行号，其中-1有特殊含义：代表一直到最后一行
     * @param color     rgba的字符串
     *                  设置一个或多行字幕的颜色
     */
    public void setFontColorRangeLine(int startLine, int endLine, String color) {
        // startLine must name an existing caption; endLine may be -1 or anything at or beyond
        // startLine.
        if (startLine < 0 || startLine > captionInfos.size() - 1) {
            Log.e(logTag, "error:startLine number is invaild!");
            return;
        }
        if (endLine < -1) {
            Log.e(logTag, "error:endLine number is invaild!");
            return;
        }
        if (endLine != -1 && startLine > endLine) {
            Log.e(logTag, "The number of ending line can't be smaller than the number of start rows");
            return;
        }
        // 当调用的时候，将结束设置为最大的值
        if (endLine >= captionInfos.size() - 1 || endLine == -1) {
            // Any endLine past the last caption, or -1, is clamped to the last index.
            endLine = captionInfos.size() - 1;
        }
        if (fontColors == null || fontColors.size() == 0) {
            Log.e(logTag, "Color list is null");
            return;
        }
        // Each comma-separated part must be a plain integer or Integer.valueOf throws; each is
        // divided by 255, so "255,51,0,255" becomes "1.0,0.2,0.0,1.0".
        String[] colorParts = color.split(",");
        String result = "";
        for (int i = 0; i < colorParts.length; i++) {
            // Integer.valueOf rejects surrounding spaces, so " 51" fails here.
            int number = Integer.valueOf(colorParts[i]);
            float f = number / 255.0f;
            if (i != colorParts.length - 1) {
                result = result + f + ",";
            } else {
                result = result + f;
            }
        }
        // Takes effect at the next buildJokeFxDesc, which copies fontColors into each caption's
        // color attribute.
        for (; startLine <= endLine; startLine++) {
            fontColors.set(startLine, result);
        }
    }

    /**
     * @param line  代表第几行 0开始
     * @param color rgba的字符串
     *              设置单行字幕的颜色
     */
    public void setFontColorSingleLine(int line, String color) {
        // Same 0..255 to 0..1 conversion as setFontColorRangeLine, applied to one line.
        if (line < 0 || line > captionInfos.size() - 1) {
            Log.e(logTag, "error:line number is invaild!");
            return;
        }
        if (fontColors == null || fontColors.size() == 0) {
            Log.e(logTag, "Color list is null");
            return;
        }
        // Parts count is not checked; three or five parts are converted as given.
        String[] colorParts = color.split(",");
        String result = "";
        for (int i = 0; i < colorParts.length; i++) {
            int number = Integer.valueOf(colorParts[i]);
            float f = number / 255.0f;
            if (i != colorParts.length - 1) {
                result = result + f + ",";
            } else {
                result = result + f;
            }
        }
        fontColors.set(line, result);
    }

    /**
     * @param line      代表第几行 0开始
     * @param fontSize  字体大小
     *                  设置单行字幕的字号
     */
    public void setFontSizeSingleLine(int line, float fontSize) {
        // Needs at least one parsed line, so it must follow a successful constructor parse.
        if (captionInfos == null || captionInfos.size() == 0) {
            Log.e(logTag, "You should init before");
            return;
        }
        if (line < 0 || line > captionInfos.size() - 1) {
            Log.e(logTag, "error:line number is invaild!");
            return;
        }
        ((CaptionXmlInfo) captionInfos.get(line)).a(fontSize);
        // Remembered so buildJokeFxDesc can reapply it after reparsing; a later call for another
        // line replaces this one.
        this.fontSize = fontSize;
        selectedLine = line;
    }

    /**
     * @param textListRaw 新文本列表
     *                    行数须与初始化时相同，否则忽略
     *                    之后需重新调用 buildJokeFxDesc 生成 xml
     */
    public void updateTextList(ArrayList textListRaw) {
        // Constants.a is called here and its result dropped; the size check below uses the list as
        // passed.
        Constants.a(textListRaw);
        // A list of another size is ignored without logging.
        if (textListRaw.size() != lineCount) {
            return;
        }
        // Only the text source changes; directions, durations, colors, fonts and animation choices
        // stay per line index, and the new text appears only after buildJokeFxDesc runs again.
        sourceData = Constants.a(textListRaw);
    }

}
