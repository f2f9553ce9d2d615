/*
 * Gson type token that keeps the List<PremiumPlan> element type at runtime.
 */
package app.remove.erase

import ixvelio.app.remove.data.PremiumPlan

class PremiumPlanListType : com.google.gson.reflect.TypeToken<List<PremiumPlan>>()
