package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

// The view model's state: a kotlinx MutableStateFlow.
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateHolder(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial)
