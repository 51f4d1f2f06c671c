/*
 * Fixes DataParser's result type to a list of hall banners.
 */
package ui.viewmodel

import entity.HallBannerInfo
import app.network.DataParser

class HallBannerTypeToken : DataParser<List<HallBannerInfo>>()
