/*
 * Declares a view model that adds nothing beyond what NetWorkViewModel provides.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import com.rallemex.usharegobook.base.NetWorkViewModel

class RealSceneListModel(application: Application) : NetWorkViewModel(application)
