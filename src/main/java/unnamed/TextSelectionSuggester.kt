/*
 * Asks a TextClassifier to adjust a selection range and returns the suggested start and end packed
 * into a SelectionRange. On API 31 and up, a classification that comes with the suggestion is
 * stored in the helper's classificationState while holding the helper's mutex. Otherwise the
 * helper classifies the packed range itself.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.sync.Mutex

suspend fun TextSelectionSuggester(
    classifier: TextClassifier,
    range: Long,
    helper: SelectionHelper,
    text: CharSequence,
): SelectionRange {
    val mutex: Mutex = helper.mutex
    val request = TextSelection.Request.Builder(
        text,
        SelectionRange.start(range),
        SelectionRange.end(range)
    )
        .setDefaultLocales(helper.locales())
    // The extra request setup is only applied on API 31 and up.
    if (Build.VERSION.SDK_INT >= 31) {
        ApiCompat.configureSelectionRequest(request)
    }
    val selection = classifier.suggestSelection(request.build())
    val start = selection.selectionStartIndex
    val end = selection.selectionEndIndex
    val packed = SharedUtils.packRange(start, end)
    if (Build.VERSION.SDK_INT >= 31 && selection.textClassification != null) {
        // Holding the mutex orders this state write with other holders of the same lock.
        mutex.lock()
        try {
            val textClassification = selection.textClassification
            val classified = ClassifiedSelection(text, packed, textClassification!!)
            helper.classificationState.value = classified
            return SelectionRange(packed)
        } finally {
            mutex.unlock()
        }
    }
    // No classification came with the selection, so the helper classifies the range itself.
    SelectionHelper.classifyRange(helper, text, packed, classifier)
    return SelectionRange(packed)
}
