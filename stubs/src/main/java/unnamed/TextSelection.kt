// Stand-in for Compose foundation's text selection: TextRange, the selection manager's classification state, an API 31 shim.
package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// packed as SharedUtils.packRange.
class SelectionRange(val packed: Long) {
    companion object {
        fun start(range: Long) = (range shr 32).toInt()
        fun end(range: Long) = range.toInt()
    }
}

class ClassifiedSelection(val text: CharSequence, val range: Long, val classification: TextClassification)

class SelectionHelper(private val context: Context) {
    val mutex = Mutex()
    val classificationState = MutableStateFlow<ClassifiedSelection?>(null)

    fun locales(): LocaleList = context.resources.configuration.locales

    companion object {
        suspend fun classifyRange(helper: SelectionHelper, text: CharSequence, range: Long, classifier: TextClassifier) {
            val request = TextClassification.Request.Builder(text, SelectionRange.start(range), SelectionRange.end(range))
                .setDefaultLocales(helper.locales()).build()
            val classification = classifier.classifyText(request)
            helper.mutex.withLock { helper.classificationState.value = ClassifiedSelection(text, range, classification) }
        }
    }
}

object ApiCompat {
    fun configureSelectionRequest(request: TextSelection.Request.Builder) {
        request.setIncludeTextClassification(true)
    }
}
