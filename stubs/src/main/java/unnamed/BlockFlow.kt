// Stand-in for kotlinx.coroutines' flow { } builder: a cold Flow that runs block for each collector.
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class BlockFlow(@JvmField val variant: Int, block: suspend FlowCollector<Any?>.() -> Unit) : Flow<Any?> by flow(block)
