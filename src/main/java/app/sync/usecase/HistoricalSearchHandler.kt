package app.sync.usecase

import app.repository2.HistoricalSearchRepository

/** Keeps the address searches. */
class HistoricalSearchHandler(@JvmField val historicalSearchRepository: HistoricalSearchRepository)
