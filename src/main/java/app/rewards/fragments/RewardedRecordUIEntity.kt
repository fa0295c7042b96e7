package app.rewards.fragments

/** One row of the reward records list: a record as the server sends it. */
typealias RewardedRecordUIEntity = rewarded.model.RewardedRecord.Record
