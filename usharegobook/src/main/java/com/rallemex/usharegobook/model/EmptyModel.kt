/*
 * A view model adding nothing to BaseViewModel, for screens needing no state.
 */
package com.rallemex.usharegobook.model

import android.app.Application

import com.rallemex.usharegobook.base.BaseViewModel

class EmptyModel(application: Application) : BaseViewModel(application)
