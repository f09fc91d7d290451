// Replaces the hybrid-container SDK's resource loader service type
// (com.bytedance.ies.bullet.service.base.IResourceLoaderService), registered by RifleService.
package com.bytedance.ies.bullet.service.base

interface IResourceLoaderService
