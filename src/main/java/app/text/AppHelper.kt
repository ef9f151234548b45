/*
 * Static helpers that join text into strings or StringBuilders, fill small maps, update views and
 * dialogs, and pass errors or requests on to SDK objects. Most string helpers append to a
 * StringBuilder the caller owns. The variants that return a String return that builder's whole
 * content, so anything appended before the call is part of the result. None of the helpers clear
 * the builder they are given, so a caller that reuses one keeps adding to earlier text. The object
 * has no fields, so calls are independent and can come in any order.
 */
package app.text

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.RemoteException
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.alibaba.security.biometrics.service.model.ABDetectContext
import com.amap.api.mapcore2d.cm
import com.amap.api.maps2d.model.RuntimeRemoteException
import com.amap.api.services.core.AMapException
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalvolin.xsh.activity.BaseActivity
import com.jalvolin.xsh.bean.EventMessage
import com.jalvolin.xsh.bean.ListBean
import com.jalvolin.xsh.bean.ResponseBean
import com.jalvolin.xsh.http.ProgressObserver
import com.jalvolin.xsh.http.RequestFactory
import com.jalvolin.xsh.popupWindow.SharePouWin
import com.jalvolin.xsh.view.BaseLoadMoreView
import com.jalvolin.xsh.view.pickerview.adapter.NumericWheelAdapter
import com.jalvolin.xsh.view.pickerview.lib.WheelView
import com.tencent.open.utils.l
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.umeng.commonsdk.debug.UMLogUtils
import com.vivo.push.util.p
import com.xiaomi.channel.commonutils.logger.b_2

import io.reactivex.Observable
import io.reactivex.Observer
import io.rong.common.RLog
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.xmlpull.v1.XmlPullParser

object AppHelper {
    @JvmStatic
    fun concat2(first: String, second: String): String = first + second

    @JvmStatic
    fun appendIntAndStrings(
        builder: StringBuilder,
        value: Int,
        first: String,
        second: String,
    ) {
        // The int is appended as decimal text, so 7, "a", "b" adds "7ab" after whatever the
        // builder already holds.
        builder.append(value)
        builder.append(first)
        builder.append(second)
    }

    @JvmStatic
    fun concat3(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun appendStringCharString(
        builder: StringBuilder,
        first: String,
        second: Char,
        third: String,
    ) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    @JvmStatic
    fun concat4(first: String, second: String, third: String, fourth: String): String =
        first + second + third + fourth

    @JvmStatic
    fun appendThreeStrings(
        builder: StringBuilder,
        first: String,
        second: String,
        third: String,
    ) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    @JvmStatic
    fun concat5(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String,
    ): String = first + second + third + fourth + fifth

    @JvmStatic
    fun appendFourStrings(
        builder: StringBuilder,
        first: String,
        second: String,
        third: String,
        fourth: String,
    ) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }

    @JvmStatic
    fun appendUrl(url: String, builder: StringBuilder): String {
        // Whatever makeUrl returns is appended after the existing content, and the full builder
        // text is returned, not just the added part.
        builder.append(UMLogUtils.makeUrl(url))
        return builder.toString()
    }

    @JvmStatic
    fun logJsonError(error: JSONException, builder: StringBuilder, tag: String) {
        builder.append(error.message)
        // The tag is logged with the whole builder content, so earlier text comes before the
        // message, and a null message is appended as "null".
        RLog.e(tag, builder.toString())
    }

    @JvmStatic
    fun appendFloatAndString(
        builder: StringBuilder,
        value: Float,
        suffix: String,
    ): String {
        // The float goes through Float.toString, so 1.5f with "px" adds "1.5px" and 2f adds
        // "2.0px".
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendBooleanAndStrings(
        value: Boolean,
        builder: StringBuilder,
        first: String,
        second: String,
    ) {
        // The boolean becomes "true" or "false" before the two strings follow it.
        builder.append(value.toString())
        builder.append(first)
        builder.append(second)
    }

    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, value: Int, suffix: String): String {
        builder.append(value).append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun fileExists(path: String): Boolean = File(path).exists()

    @JvmStatic
    fun appendTimestamp(builder: StringBuilder, suffix: String): String {
        // Appends milliseconds since the Unix epoch, read at the moment of the call.
        builder.append(System.currentTimeMillis()).append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun inflateIntoDialog(
        context: Context,
        layoutId: Int,
        parent: ViewGroup?,
        dialog: Dialog,
        cancelable: Boolean,
    ): View {
        // With a null parent, inflate returns the layout's own root view. With a non-null parent,
        // it attaches the layout and returns the parent, and the result is then used as the dialog
        // content.
        val view = LayoutInflater.from(context).inflate(layoutId, parent)
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        return view
    }

    @JvmStatic
    fun calcDifference(widgetWidth: Int, mSelectedItem: Int, textWidth: Int, padding: Int): Int =
        widgetWidth + mSelectedItem - textWidth - padding

    @JvmStatic
    fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first).append(second)
        return builder.toString()
    }

    @JvmStatic
    fun appendThreeStringsToString(
        builder: StringBuilder,
        first: String,
        second: String,
        third: String,
    ): String {
        builder.append(first).append(second).append(third)
        return builder.toString()
    }

    @JvmStatic
    fun appendFourStringsToString(
        builder: StringBuilder,
        first: String,
        second: String,
        third: String,
        fourth: String,
    ): String {
        builder.append(first).append(second).append(third).append(fourth)
        return builder.toString()
    }

    @JvmStatic
    fun appendParserName(parser: XmlPullParser, builder: StringBuilder): String {
        // getName is null outside tag and entity events, and in that case "null" is appended.
        builder.append(parser.name)
        return builder.toString()
    }

    @JvmStatic
    fun newStringBuffer(value: String): StringBuffer = StringBuffer().append(value)

    @JvmStatic
    fun writeMethodRef(
        writer: MethodWriter,
        op: Int,
        isStatic: String,
        className: String,
        methodName: String,
    ): StringBuilder {
        // The returned StringBuilder is new and empty and has no link to the emitted instruction.
        writer.visitMethodInsn(op, isStatic, className, methodName)
        return StringBuilder()
    }

    @JvmStatic
    fun newStringBuilder(value: String): StringBuilder = StringBuilder().append(value)

    @JvmStatic
    fun newBuilderWithParts(first: String, value: Int, second: String): StringBuilder =
        StringBuilder().append(first).append(value).append(second)

    @JvmStatic
    fun newBuilderWithSuffix(value: String, suffix: String): StringBuilder =
        StringBuilder(value).append(suffix)

    @JvmStatic
    fun concatToBuilder(first: String, second: String): StringBuilder =
        StringBuilder().append(first).append(second)

    @JvmStatic
    fun concat3Builder(first: String, second: String, third: String): StringBuilder =
        StringBuilder().append(first).append(second).append(third)

    @JvmStatic
    fun concat5Builder(
        first: String,
        second: String,
        third: String,
        fourth: String,
        fifth: String,
    ): StringBuilder =
        StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)

    @JvmStatic
    fun putListInLinkedMap(
        map: LinkedHashMap<Any, ArrayList<Any>>,
        key: Any,
    ): ArrayList<Any> {
        // Putting under a key that already exists replaces its list. In a LinkedHashMap the key
        // keeps its original position in iteration order.
        val list = ArrayList<Any>()
        map[key] = list
        return list
    }

    @JvmStatic
    fun putListInMap(map: MutableMap<Any, ArrayList<Any>>, key: Any): ArrayList<Any> {
        // The new empty list is stored and also returned, so entries the caller adds to it show up
        // in the map.
        val list = ArrayList<Any>()
        map[key] = list
        return list
    }

    @JvmStatic
    fun singletonHashMap(key: String, value: String): HashMap<String, String> =
        HashMap<String, String>().apply { put(key, value) }

    @JvmStatic
    fun pairHashMap(
        firstKey: String,
        firstValue: String,
        secondKey: String,
        secondValue: String,
    ): HashMap<String, String> =
            HashMap<String, String>().apply {
        // If secondKey equals firstKey, the second put overwrites the first, leaving one entry
        // that holds secondValue.
        put(firstKey, firstValue)
        put(secondKey, secondValue)
    }

    @JvmStatic
    fun singletonLinkedHashMap(key: String, value: String): LinkedHashMap<String, String> =
        LinkedHashMap<String, String>().apply { put(key, value) }

    @JvmStatic
    fun charAtOffset(base: Int, index: Int, offset: Int, lexer: JSONLexerBase): Char =
        lexer.charAt(base + index + offset)

    @JvmStatic
    fun copyChars(
        end: Int,
        start: Int,
        base: Int,
        source: CharArray,
        sourceOffset: Int,
        dest: CharArray,
        destOffset: Int,
    ) {
        // The copy length is end - start - base. For example, 20 - 5 - 3 copies 12 chars. A
        // negative length or a range past either array throws IndexOutOfBoundsException.
        System.arraycopy(source, sourceOffset, dest, destOffset, end - start - base)
    }

    @JvmStatic
    fun charAtOffsetScanner(base: Int, index: Int, offset: Int, scanner: JSONScanner): Char =
        scanner.charAt(base + index + offset)

    @JvmStatic
    fun setWheelRange(min: Int, max: Int, wheel: WheelView) {
        // Each call assigns a new NumericWheelAdapter built from min and max, and it replaces the
        // wheel's previous adapter.
        wheel.adapter = NumericWheelAdapter(min, max)
    }

    @JvmStatic
    fun inflateIntoActivityDialog(
        activity: BaseActivity,
        layoutId: Int,
        parent: ViewGroup?,
        dialog: Dialog,
        cancelable: Boolean,
    ): View {
        val view = LayoutInflater.from(activity).inflate(layoutId, parent)
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        return view
    }

    @JvmStatic
    fun setTextSum(first: Int, second: Int, builder: StringBuilder, suffix: String, view: TextView) {
        // The sum is computed as an Int before it is appended, so 3 and 4 with " items" add "7
        // items". The view then shows the whole builder text.
        builder.append(first + second)
        builder.append(suffix)
        view.text = builder.toString()
    }

    @JvmStatic
    fun wrapRemoteException(
        error: RemoteException,
        className: String,
        methodName: String,
        message: RemoteException,
    ): RuntimeRemoteException {
        // error and the two names go to cm.a. The returned exception wraps message, which is a
        // separate RemoteException argument from error.
        cm.a(error, className, methodName)
        return RuntimeRemoteException(message)
    }

    @JvmStatic
    fun computeContextIndex(
        builder: StringBuilder,
        prefix: String,
        suffix: String,
        context: Any,
    ): Int {
        builder.append(prefix).append(suffix)
        // The name passed to `var` is the builder's whole content, including anything appended
        // before prefix. context is fastjson's package-private ASMDeserializerFactory.Context, so
        // its public var(String) is reached by reflection.
        val method = context.javaClass.getMethod("var", String::class.java)
        // Setting the method accessible lets invoke succeed even when the declaring class is not
        // public.
        method.isAccessible = true
        // invoke returns a boxed Integer that is unboxed here. An exception thrown inside the
        // invoked method reaches the caller wrapped in InvocationTargetException.
        return method.invoke(context, builder.toString()) as Int
    }

    @JvmStatic
    fun wrapAMapException(
        error: JSONException,
        className: String,
        methodName: String,
        message: String,
    ): AMapException {
        // Logged through the AMap SDK's own error log, as the search SDK's logger did.
        cm.a(error, className, methodName)
        // Only message is carried into the returned AMapException, and error is not attached as
        // its cause.
        return AMapException(message)
    }

    @JvmStatic
    fun setTextDifference(first: Int, second: Int, builder: StringBuilder, suffix: String, view: TextView) {
        // The difference is appended, so 10 and 3 with "%" add "7%". Negative results keep their
        // minus sign.
        builder.append(first - second)
        builder.append(suffix)
        view.text = builder.toString()
    }

    @JvmStatic
    fun getAbResult(key: Int): Any? =
        ABDetectContext.getInstance().result.`as`.get(key)

    @JvmStatic
    fun setMarkNumSum(
        widgetSize: Int,
        size: Int,
        builder: StringBuilder,
        suffix: String,
        bean: ListBean,
    ) {
        // markNum receives the whole builder text, so a builder that is not empty puts its earlier
        // content in front of the sum.
        builder.append(widgetSize + size)
        builder.append(suffix)
        bean.markNum = builder.toString()
    }

    @JvmStatic
    fun applyFunctionToChar(
        text: CharSequence,
        index: Int,
        function: (Char) -> Any?,
    ): Any? = function(text[index])

    @JvmStatic
    fun setMarkNumDiff(
        widgetSize: Int,
        size: Int,
        builder: StringBuilder,
        suffix: String,
        bean: ListBean,
    ) {
        // Same as setMarkNumSum, except that size is subtracted: 5 and 2 with "/" give markNum
        // "3/" on an empty builder.
        builder.append(widgetSize - size)
        builder.append(suffix)
        bean.markNum = builder.toString()
    }

    @JvmStatic
    fun applyToUByte(array: UByteArray, index: Int, function: (UByte) -> Any?): Any? =
        function(array[index])

    @JvmStatic
    fun restoreCanvasCount(start: Int, canvas: Canvas, count: Int, end: Int) {
        // Only count is used. restoreToCount pops every save made after the stack reached that
        // depth, so with depth 3, passing 1 undoes two saves.
        canvas.restoreToCount(count)
    }

    @JvmStatic
    fun applyToUInt(array: UIntArray, index: Int, function: (UInt) -> Any?): Any? =
        function(array[index])

    @JvmStatic
    fun notifyUiError(code: Int, subCode: String, message: String, listener: IUiListener) {
        // The listener's onError runs synchronously on the calling thread.
        listener.onError(UiError(code, subCode, message))
    }

    @JvmStatic
    fun applyToULong(array: ULongArray, index: Int, function: (ULong) -> Any?): Any? =
        function(array[index])

    @JvmStatic
    fun startActivityOf(context: Context, type: Class<*>) {
        // The Intent carries no FLAG_ACTIVITY_NEW_TASK, so context is expected to be an Activity.
        context.startActivity(Intent(context, type))
    }

    @JvmStatic
    fun applyToUShort(array: UShortArray, index: Int, function: (UShort) -> Any?): Any? =
        function(array[index])

    @JvmStatic
    fun setEmptyLoadMoreView(adapter: BaseQuickAdapter<*, *>) {
        // Each call installs a fresh BaseLoadMoreView instance.
        adapter.setLoadMoreView(BaseLoadMoreView())
    }

    @JvmStatic
    fun appendHexInt(value: Int, builder: StringBuilder): String {
        // toHexString treats the int as unsigned and uses lowercase letters with no leading zeros,
        // so 255 gives "ff" and -1 gives "ffffffff".
        builder.append(Integer.toHexString(value))
        return builder.toString()
    }

    @JvmStatic
    fun <T> requestWithProgress(
        factory: RequestFactory,
        observable: Observable<ResponseBean<T>>,
        observer: ProgressObserver<T>,
    ) {
        // Mapping through factory's ResponseBeanFunc turns the stream of ResponseBean<T> into the
        // T values the observer accepts, and toSubscribe then attaches the observer.
        factory.toSubscribe(observable.map(factory.ResponseBeanFunc<T>()), observer)
    }

    @JvmStatic
    fun lerpDouble(factor: Double, axis: Double, t: Double, deltaScale: Double): Double =
        (factor - axis) * t + deltaScale

    @JvmStatic
    fun <T> requestWithObserver(
        factory: RequestFactory,
        observable: Observable<ResponseBean<T>>,
        observer: Observer<T>,
    ) {
        // Same mapping and subscription as requestWithProgress, for any Observer<T> rather than a
        // ProgressObserver.
        factory.toSubscribe(observable.map(factory.ResponseBeanFunc<T>()), observer)
    }

    @JvmStatic
    fun appendExceptionLabel(recyclerView: RecyclerView, builder: StringBuilder): String {
        // RecyclerView.exceptionLabel() is package-private; this is the same text from public
        // getters (View's own toString, adapter, layout manager, context).
        builder.append(" " + recyclerView.toString() + ", adapter:" + recyclerView.adapter +
            ", layout:" + recyclerView.layoutManager + ", context:" + recyclerView.context)
        // An adapter or layout manager that is not set appears as "null" in the appended text.
        return builder.toString()
    }

    @JvmStatic
    fun setTransparentBackground(share: SharePouWin) {
        // An empty BitmapDrawable gives the window a background drawable that has no bitmap to
        // draw.
        share.setBackgroundDrawable(BitmapDrawable())
    }

    @JvmStatic
    fun appendClassName(cls: Class<*>, builder: StringBuilder): String {
        // Class.getName gives the binary name, so nested classes use '$', as in
        // "java.util.Map$Entry".
        builder.append(cls.name)
        return builder.toString()
    }

    @JvmStatic
    fun addUInt(base: UInt, increment: Int): UInt = base + increment.toUInt()

    @JvmStatic
    fun appendExceptionMessage(error: Exception, builder: StringBuilder): String {
        builder.append(error.message)
        return builder.toString()
    }

    @JvmStatic
    fun notifyOperationError(code: IRongCoreEnum.CoreErrorCode, callback: RongIMClient.OperationCallback) {
        // The core error's numeric value is looked up as a RongIMClient.ErrorCode before the
        // callback sees it.
        callback.onError(RongIMClient.ErrorCode.valueOf(code.value))
    }

    @JvmStatic
    fun concatStringInt(prefix: String, value: Int): String = prefix + value

    @JvmStatic
    fun notifyResultError(code: IRongCoreEnum.CoreErrorCode, callback: RongIMClient.ResultCallback<*>) {
        callback.onError(RongIMClient.ErrorCode.valueOf(code.value))
    }

    @JvmStatic
    fun substringWithOffset(text: String, offset: Int, start: Int): String =
        text.substring(start, text.length + offset)

    @JvmStatic
    fun logExceptionMessage(exception: Exception, builder: StringBuilder, tag: String) {
        builder.append(exception.message)
        // tag and the builder's full text, ending in the message or "null", are passed to p.a.
        p.a(tag, builder.toString())
    }

    @JvmStatic
    fun concatStringIntString(prefix: String, value: Int, suffix: String): String =
        prefix + value + suffix

    @JvmStatic
    fun logRongDebug(message: String, value: Int, tag: String) {
        // The fully qualified name is needed because the imported RLog refers to
        // io.rong.common.RLog, a different class.
        io.rong.common.rlog.RLog.d(tag, message + value)
    }

    @JvmStatic
    fun concatLong(prefix: String, value: Long): String = prefix + value

    @JvmStatic
    fun encodeBase64Append(
        value: String,
        flags: Int,
        builder: StringBuilder,
        output: StringBuffer,
    ) {
        // flags are Base64 options such as Base64.NO_WRAP. output receives the builder's whole
        // content, not only the new encoding.
        builder.append(Base64.encodeToString(l.E(value), flags))
        output.append(builder.toString())
    }

    @JvmStatic
    fun concatUri(prefix: String, uri: Uri): String = prefix + uri

    @JvmStatic
    fun buildExceptionString(prefix: String, error: Exception) {
        val message = prefix + error
    }

    @JvmStatic
    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String =
        prefix + fragment + suffix

    @JvmStatic
    fun logExceptionWithMessage(prefix: String, error: Exception) {
        b_2.c(prefix + error)
    }

    @JvmStatic
    fun concatFile(prefix: String, file: File): String = prefix + file

    @JvmStatic
    fun buildThrowableString(prefix: String, error: Throwable) {
        val message = prefix + error
    }

    @JvmStatic
    fun lerpFloat(factor: Float, axis: Float, t: Float, deltaScale: Float): Float =
        (factor - axis) * t + deltaScale

    @JvmStatic
    fun logThrowable(prefix: String, error: Throwable) {
        b_2.c(prefix + error)
    }

    @JvmStatic
    fun concatClassName(prefix: String, cls: Class<*>): String = prefix + cls

    @JvmStatic
    fun postEventMessage(message: String, bus: EventBus) {
        // Each call posts a new EventMessage, which EventBus delivers to the subscribers
        // registered for that event type.
        bus.post(EventMessage<Any>(message))
    }

    @JvmStatic
    fun concatObject(prefix: String, value: Any?): String = prefix + value

    @JvmStatic
    fun setDialogBackgroundAndFind(
        dialog: Dialog,
        backgroundRes: Int,
        root: View,
        idRes: Int,
    ): View? {
        // The !! throws NullPointerException when the dialog has no window. findViewById searches
        // root and its descendants and returns null when no view has idRes.
        dialog.window!!.setBackgroundDrawableResource(backgroundRes)
        return root.findViewById<View>(idRes)
    }
}
