/*
 * An ImageButton that picks its content description each time an accessibility event is
 * initialized. The choice depends on four things: whether a spoken-feedback accessibility service
 * matches fixed name tests, headset connection or the speaker flag, the view's tag, and the system
 * language. The tag is split into key parts; two parts give a row and column, and another picks
 * one of six same-shaped string tables. The registered touch listener is kept so that, on API 26
 * and above, a click delivered through an accessibility service is replayed to it as a synthetic
 * ACTION_UP. The setters only store state, so they must be called before accessibility events
 * arrive to take effect.
 */
package com.melvivio.nfilter;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageButton;

import com.melvivio.nfilter.util.HeadSetIntentReceiver;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.SecurityHelper;

import java.util.List;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class NFilterButton extends ImageButton {

    /**
     * When true, a tag-based description is used even if no headset is connected.
     */
    private boolean useTalkbackViaSpeaker = false;
    /**
     * When true, the description comes from updateContentDescription instead of the tag tables.
     */
    private boolean isSerialBlankButton = false;
    /**
     * Used as the description when the tag path is not taken; when null, updateContentDescription
     * picks a standalone string instead of this value plus a suffix.
     */
    private String noHeadsetDescription = null;
    /**
     * Kept here because View gives no way to read back its touch listener, and the accessibility
     * click replay needs to call it.
     */
    private OnTouchListener onTouchListener = null;
    /**
     * Assigned only at the end of the constructor, so it is null until then;
     * hasEnabledAccessibilityService dereferences it.
     */
    private Context context = null;

    // 접근성 설명 문자열 테이블
    private final String[][] fallbackTable = {
            {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                    StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
            {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                    StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
            {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                    StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode("")},
            {StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""),
                    SecurityHelper.decode(""), StringDecoder.decode("")}};

    /**
     * All five are assigned once in the constructor with the same 10/10/9/7 row shape. altTable
     * and localTable are read only by selectDescriptionBytes, and secondaryTable and tertiaryTable
     * only by selectAltDescriptionBytes. fallbackTable and primaryTable are read by both.
     */
    private final String[][] primaryTable;
    private final String[][] altTable;
    private final String[][] secondaryTable;
    private final String[][] tertiaryTable;
    private final String[][] localTable;

    static {
        // Runs once when the class is initialized; the results are discarded.
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
    }

    /**
     * XMLLayout에 정의 되어 있음
     *
     * @param context
     * @param attrs   모든 속성들
     */
    public NFilterButton(Context context, AttributeSet attrs) {
        // The only constructor, so the view can be created only through the (Context,
        // AttributeSet) form, as inflation uses.
        super(context, attrs);

        // 결과를 사용하지 않는 문자열 복호화 호출
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");

        // Indexed as primaryTable[row][column] with the same row lengths as fallbackTable.
        primaryTable = new String[][]{
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode("")},
                {StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""),
                        SecurityHelper.decode(""), StringDecoder.decode("")}};

        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");
        SecurityHelper.decode("");
        StringDecoder.decode("");

        // Read only by selectAltDescriptionBytes.
        secondaryTable = new String[][]{
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode("")},
                {StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""),
                        SecurityHelper.decode(""), StringDecoder.decode("")}};
        // Read only by selectAltDescriptionBytes.
        tertiaryTable = new String[][]{
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode("")},
                {StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""),
                        SecurityHelper.decode(""), StringDecoder.decode("")}};
        // Read only by selectDescriptionBytes.
        altTable = new String[][]{
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode("")},
                {StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""),
                        SecurityHelper.decode(""), StringDecoder.decode("")}};
        // Read only by selectDescriptionBytes.
        localTable = new String[][]{
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode("")},
                {SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""),
                        StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode("")},
                {StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""), SecurityHelper.decode(""), StringDecoder.decode(""),
                        SecurityHelper.decode(""), StringDecoder.decode("")}};

        // Stored last; until this runs, any call to hasEnabledAccessibilityService would fail on a
        // null context.
        this.context = context;
    }

    // 혹시모를 언어변환 체크를 통해 contentDescription 의 text 변경.
    private void updateContentDescription() {

        // Four outcomes: language match or not, each with a fixed string when noHeadsetDescription
        // is null or noHeadsetDescription plus a suffix otherwise. It runs on every accessibility
        // event, so a language change after inflation is picked up.
        String description;
        if (getSystemLanguage().equals(StringDecoder.decode(""))) {
            if (noHeadsetDescription == null) {
                description = StringDecoder.decode("");
            } else {
                description = noHeadsetDescription + SecurityHelper.decode("");
            }
        } else {
            if (noHeadsetDescription == null) {
                description = StringDecoder.decode("");
            } else {
                description = noHeadsetDescription + SecurityHelper.decode("");
            }
        }

        setContentDescription(description);
    }

    /* key[0], key[1]: 테이블의 행과 열 인덱스, key[3]: 사용할 테이블
     */
    private byte[] selectDescriptionBytes(String[] key) {

        // key needs at least four elements. A match on key[2] returns a fixed string without
        // touching any table. Otherwise key[0] and key[1] are parsed with Integer.parseInt, and a
        // non-numeric part throws NumberFormatException. For example, key {"2","8",…} reads row 2,
        // column 8, the last entry of that row, and {"2","9",…} throws
        // ArrayIndexOutOfBoundsException.
        String desc;
        if (key[2].equals(SecurityHelper.decode(""))) {
            desc = StringDecoder.decode("");
        } else {
            if (key[3].equals(SecurityHelper.decode(""))) {
                desc = fallbackTable[Integer.parseInt(key[0])][Integer.parseInt(key[1])];
            } else if (key[3].equals(StringDecoder.decode(""))) {
                desc = altTable[Integer.parseInt(key[0])][Integer.parseInt(key[1])];
            } else if (key[3].equals(SecurityHelper.decode(""))) {
                desc = primaryTable[Integer.parseInt(key[0])][Integer.parseInt(key[1])];
            } else if (key[3].equals(StringDecoder.decode(""))) {
                desc = localTable[Integer.parseInt(key[0])][Integer.parseInt(key[1])];
            } else {
                // This is the one null return, for a key[3] that matches none of the four table
                // selectors.
                return null;
            }
        }
        // getBytes uses the platform default charset, which is the same charset new String(byte[])
        // in onInitializeAccessibilityEvent uses to rebuild the text.
        return desc.getBytes();
    }

    private byte[] selectAltDescriptionBytes(String[] key) {

        // Uses the same key layout and rules as selectDescriptionBytes, but chooses among
        // fallbackTable, secondaryTable, primaryTable and tertiaryTable. It is used when the
        // system language matches.
        String desc;
        if (key[2].equals(StringDecoder.decode(""))) {
            desc = SecurityHelper.decode("");
        } else {
            if (key[3].equals(StringDecoder.decode(""))) {
                desc = fallbackTable[Integer.parseInt(key[0])][Integer.parseInt(key[1])];
            } else if (key[3].equals(SecurityHelper.decode(""))) {
                desc = secondaryTable[Integer.parseInt(key[0])][Integer.parseInt(key[1])];
            } else if (key[3].equals(StringDecoder.decode(""))) {
                desc = primaryTable[Integer.parseInt(key[0])][Integer.parseInt(key[1])];
            } else if (key[3].equals(SecurityHelper.decode(""))) {
                desc = tertiaryTable[Integer.parseInt(key[0])][Integer.parseInt(key[1])];
            } else {
                // This is the one null return, for a key[3] that matches none of the four table
                // selectors.
                return null;
            }
        }
        return desc.getBytes();
    }

    private String getSystemLanguage() {
        // Locale.getLanguage returns the lowercase language code, which the callers compare with a
        // fixed string.
        return getResources().getConfiguration().locale.getLanguage();
    }

    // 접근성 서비스가 켜져 있는지 확인하는 함수
    public boolean hasEnabledAccessibilityService() {

        // Checks only services registered for spoken feedback and stops at the first match, so an
        // empty list gives false.
        boolean resultBool = false;

        String validName = SecurityHelper.decode("");
        String name = null;

        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(StringDecoder.decode(""));
        List<AccessibilityServiceInfo> serviceList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        for (int i = 0; i < serviceList.size(); i++) {
            AccessibilityServiceInfo service = serviceList.get(i);
            name = service.getResolveInfo().serviceInfo.packageName; // 동작중인 접근성 서비스이름 얻기

            NFilterLOG.debug(SecurityHelper.decode(""), StringDecoder.decode("") + name);

            // A package equal to validName counts only if the service class name contains a fixed
            // substring. Such a service is not tested against the two substrings below; the loop
            // moves on to the next service.
            if (service.getResolveInfo().serviceInfo.packageName.equals(validName)) {
                if (service.getResolveInfo().serviceInfo.name.contains(SecurityHelper.decode(""))) {
                    resultBool = true;
                    NFilterLOG.debug(StringDecoder.decode(""), SecurityHelper.decode(""));
                    break;
                }
            } else if (service.getResolveInfo().serviceInfo.packageName.contains(StringDecoder.decode("")) ||
                    service.getResolveInfo().serviceInfo.packageName.contains(SecurityHelper.decode(""))) {
                resultBool = true;
                NFilterLOG.debug(StringDecoder.decode(""), SecurityHelper.decode(""));
                break;
            }
        }

        return resultBool;
    }

    public boolean matchesPattern(String original) {

        // The pattern is compiled on every call. matches() requires the whole string to match, not
        // just a part of it.
        return Pattern.compile(StringDecoder.decode("")).matcher(original).matches();
    }

    public String getNoHeadsetDescription() {
        return this.noHeadsetDescription;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onHoverEvent(MotionEvent event) {

        // On API 16 and above, a hover entering the key moves accessibility focus to it, so touch
        // exploration lands on this button. The event still reaches super.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                this.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            }
        }
        return super.onHoverEvent(event);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {

        // Queried on every event, so turning a service on or off takes effect at the next event
        // without any cached state.
        boolean isActivateAccessibilityService = hasEnabledAccessibilityService();
        NFilterLOG.debug(SecurityHelper.decode(""), StringDecoder.decode("") + isActivateAccessibilityService);

        // 접근성 서비스가 켜져 있고 클릭 이벤트일 때, ACTION_UP MotionEvent를 만들어
        // onTouchListener의 onTouch를 직접 실행한다.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) && isActivateAccessibilityService && onTouchListener != null && event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            // The synthetic event uses the accessibility event time as both down and event time,
            // at coordinates 0,0. The listener therefore sees the accessibility click as a touch
            // release, the same path a finger lift takes.
            MotionEvent newEvent = MotionEvent.obtain(event.getEventTime(), event.getEventTime(), MotionEvent.ACTION_UP, 0, 0, 0);
            onTouchListener.onTouch(this, newEvent);
        }

        // 헤드셋 미연결이면서 스피커 사용 안 함, 또는 TAG가 null인 경우
        if (!((HeadSetIntentReceiver.getInstance(context).isHeadsetConnected() || useTalkbackViaSpeaker) && this.getTag() != null)) {
            // Reached when neither the headset nor the speaker flag applies, or when the tag is
            // null. Only a null tag together with the blank flag goes to updateContentDescription.
            if (this.getTag() == null && isSerialBlankButton) {
                // null 인 경우 = 시리얼용 빈 자리
                updateContentDescription(); // 시리얼용 빈 자리일 경우, 스크린 리더가 켜져있지 않아도 혹시 모를 언어변경에 대한 대처 필요
            } else { // 그 외의 경우 noHeadsetDescription 사용
                setContentDescription(this.noHeadsetDescription);
            }
        } else { // 헤드셋 연결 또는 스피커 사용 상태이고 TAG가 있는 경우
            // In this branch the tag is known to be non-null.
            if (isSerialBlankButton) {
                updateContentDescription();
            } else {
                // String.split treats its argument as a regular expression, so the delimiter is
                // matched as a pattern.
                String[] key = this.getTag().toString().split(SecurityHelper.decode(""));

                // With more than two parts the tables are used; with fewer, key[1] is used as the
                // description as it stands. This requires the tag to split into at least two
                // parts.
                if (key.length > 2) {

                    String ttsDesc;
                    // 언어로 분기처리
                    if (getSystemLanguage().equals(StringDecoder.decode(""))) {
                        // A matching language reads the alternate selector; any other language
                        // reads selectDescriptionBytes.
                        ttsDesc = new String(selectAltDescriptionBytes(key));

                        // For two key[3] values only, a fixed prefix is added when the whole
                        // description matches the pattern.
                        if (key[3].equals(SecurityHelper.decode("")) || key[3].equals(StringDecoder.decode(""))) {
                            if (matchesPattern(ttsDesc)) {
                                ttsDesc = SecurityHelper.decode("") + ttsDesc;
                            }
                        }

                        setContentDescription(ttsDesc);
                    } else {
                        ttsDesc = new String(selectDescriptionBytes(key));

                        setContentDescription(ttsDesc);
                    }
                } else {
                    setContentDescription(key[1]);
                }
            }
        }
        // Called after the description has been set, so anything super reads from this view sees
        // the updated value.
        super.onInitializeAccessibilityEvent(event);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {

        super.onInitializeAccessibilityNodeInfo(info);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {

        // super 클래스의 onPopulateAccessibilityEvent()를 호출하여 event에 contentDescription을 설정하게끔함.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // On API 25 and below the superclass population step is skipped.
            super.onPopulateAccessibilityEvent(event);
        }
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            // Each click event sends a hover-enter event from this view. That event's type is not
            // TYPE_VIEW_CLICKED, so handling it here does not send another event.
            this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        }
    }

    public void setIsSerialBlankButton(boolean isSerialBlank) {
        this.isSerialBlankButton = isSerialBlank;
    }

    public void setNoHeadsetDescription(String description) {
        this.noHeadsetDescription = description;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // The stored copy and super receive the same listener, so real touches and the replayed
        // ACTION_UP both reach it.
        this.onTouchListener = l;
        super.setOnTouchListener(l);
    }

    // 스피커 사용여부 세팅
    public void setUseTalkbackViaSpeaker(boolean useViaSpeaker) {
        // Read in onInitializeAccessibilityEvent, where true lets a tagged button take the tag
        // path without a connected headset.
        this.useTalkbackViaSpeaker = useViaSpeaker;
    }
}
