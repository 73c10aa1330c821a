/*
 * Enum constants shared by the models and lists; the Int values are compared with numeric fields
 * such as Trade.posType.
 */
package com.lanredor.ParasnathCommodity.data.global

enum class ActionType(val value: Int) { NEW_TRADE(1), MANAGE_TRADE(2) }

enum class AlertActionType { NEW_ALERT }

enum class DealStatus { FETCHED_NOTHING, FETCHED_POSITIONS, FETCHED_ORDERS, FETCHED_ALL }

enum class DealsItemType { TYPE_POSITION_HEADER, TYPE_POSITION, TYPE_ORDER_HEADER, TYPE_ORDER, TYPE_EMPTY_ITEM }

enum class HistoryType(val value: Int) { OPEN(1), CLOSE(2), MONEY(3), ENTRY(4), SLTP(5) }

/**
 * Matches Trade.posType and NetDeal.posType, where 1 is buy and 2 is sell.
 */
enum class PosType(val value: Int) { BUY(1), SELL(2) }

enum class SoukItemType { TYPE_HEADER, TYPE_CATALOGUE, TYPE_CART, TYPE_SUMMARY, TYPE_EMPTY_ITEM }
