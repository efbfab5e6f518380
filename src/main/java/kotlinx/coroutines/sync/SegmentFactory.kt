package kotlinx.coroutines.sync

// Creates the next segment of the semaphore queue; passed around as ::createSegment
internal fun createSegment(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev, 0)
